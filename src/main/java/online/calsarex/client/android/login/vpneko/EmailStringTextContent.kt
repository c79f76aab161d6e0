/*
 * Draws one string resource as a Material3 Text inside a composition, and classId chooses among
 * fixed styles. Cases 0, 1 and 3 tint the ambient content color to 20% alpha. Cases 2, 4 and 5
 * copy the VPNN bodyMedium style at 14 sp and weight 500, colored white, 70% white or 0xFF2A2A2A.
 * Any other id keeps Text's defaults. Every branch resolves the text through productString at draw
 * time and lets the composer skip the whole call when the flags allow it.
 */
package online.calsarex.client.android.login.vpneko

import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.work.OperationKt

import online.calsarex.client.android.uikit.TypographyKt

import org.koin.viewmodel.GetViewModelKt

// Renders the string resource as text; classId picks the text styling.
class EmailStringTextContent(
    private val stringResId: Int,
    private val classId: Int
) : Function2<GapComposer, Int, Unit> {
    /**
     * The two low bits of changed decide skipping: changed 0x2 gives shouldExecute(0, false), 0x3
     * gives (1, true) and 0x0 gives (0, true). When shouldExecute returns false, the branch calls
     * skipToGroupEnd and the text emitted before stays in place.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // classId is a stored field, so one instance always draws the same style. Ids outside 0 to
        // 5 fall through to else rather than failing.
        when (classId) {
            0 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    // LocalContentColor is consumed from the composition, so the 20% alpha copy
                    // follows whatever content color the enclosing scope provides; white content
                    // becomes white at alpha 0.2.
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        Color.`copy_wmQWz5c$default`(composer.consume(ContentColorKt.LocalContentColor).value, 0.2f),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        Color.`copy_wmQWz5c$default`(composer.consume(ContentColorKt.LocalContentColor).value, 0.2f),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    // The color argument is 0L here because the color lives in the TextStyle,
                    // which is built by copying the VPNN bodyMedium style read from the
                    // composition.
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyle.`copy_p1EtxEg$default`(
                            TypographyKt.getVpnnTypography(composer).bodyMedium,
                            Color.White,
                            OperationKt.getSp(14),
                            FontWeight(500),
                            null, null, 0L, 0L, null, 16777208
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        Color.`copy_wmQWz5c$default`(composer.consume(ContentColorKt.LocalContentColor).value, 0.2f),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    // Same as case 2 except that the color is white copied to alpha 0.7 rather
                    // than opaque white.
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyle.`copy_p1EtxEg$default`(
                            TypographyKt.getVpnnTypography(composer).bodyMedium,
                            Color.`copy_wmQWz5c$default`(Color.White, 0.7f),
                            OperationKt.getSp(14),
                            FontWeight(500),
                            null, null, 0L, 0L, null, 16777208
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    // Uses the fixed color 0xFF2A2A2A, so unlike cases 0, 1 and 3 this text does
                    // not follow LocalContentColor.
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyle.`copy_p1EtxEg$default`(
                            TypographyKt.getVpnnTypography(composer).bodyMedium,
                            ColorKt.Color(0xFF2A2A2AL),
                            OperationKt.getSp(14),
                            FontWeight(500),
                            null, null, 0L, 0L, null, 16777208
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    // Fallback for any other classId: no color and no style are given, so Text
                    // uses its own defaults.
                    TextKt.Text_Nvy7gAk(
                        GetViewModelKt.productString(stringResId, composer, 0), null,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
