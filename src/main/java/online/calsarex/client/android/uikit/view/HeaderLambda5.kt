/*
 * Holds one click callback and an id so that a composable taking only that callback can be passed
 * as content and rendered later. Ids 0, 3, 4, 7, 8 and 11 forward onClick to a screen or widget
 * with a fixed flags value. Ids 1, 2, 12 and the default branch wrap onClick in a TextButton with
 * predefined content. Ids 5, 6, 9 and 10 build a labeled accent or transparent dialog button from
 * a string resource and theme values. Branches that draw directly check composer.shouldExecute
 * first and skip the group otherwise.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import online.calsarex.client.android.main.nazarlink.nazarlinkFirstTextButtonContent
import online.calsarex.client.android.main.nazarlink.nazarlinkSecondTextButtonContent
import online.calsarex.client.android.main.peremen.banners.PeremenPremiumAppliedNotificationScreen
import online.calsarex.client.android.main.vpneko.VPNekoPremiumAppliedNotificationScreen
import online.calsarex.client.android.profile.presentation.ErrorView
import online.calsarex.client.android.profile.presentation.LoginButton
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.brand.BrandUiTheme

import online.calsarex.client.android.core.productString

import st.uboo.android.client.R

/**
 * onClick is the only payload. Every branch passes it through, either as a button's click handler
 * or as the sole argument of a forwarded screen.
 */
class HeaderLambda5(val id: Int, val onClick: () -> Unit) : Function2<GapComposer, Int, Unit> {
    // The first Int only tells this constructor apart from the primary one.
    constructor(tag: Int, id: Int, onClick: () -> Unit) : this(
        id = id,
        onClick = onClick
    )
    /**
     * changedFlags is read only by the branches that draw directly. Forwarded calls always get
     * Updater.updateChangedFlags(1).
     */
    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when(id)
        {
            0 -> {
                LanguageWidget(
                    onClick,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
            1 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // All four TextButton branches pass the same arguments apart from the content
                    // lambda, so only the displayed content differs between them.
                    TextButton(
                        onClick, null, false, null, null, null, nazarlinkFirstTextButtonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    TextButton(
                        onClick, null, false, null, null, null, nazarlinkSecondTextButtonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> PeremenPremiumAppliedNotificationScreen(
                onClick,
                composer,
                Updater.updateChangedFlags(1)
            )
            4 -> VPNekoPremiumAppliedNotificationScreen(
                onClick,
                composer,
                Updater.updateChangedFlags(1)
            )
            5 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The logout dialog's positive action takes its label from productString and
                    // its corner radius from the brand theme's accentButtonRadius. Changing that
                    // theme metric changes this button.
                    val text = productString(R.string.profile_logout_dialog_positive_action, composer, 0)
                    val cornerRadius = (composer.consume(LocalBrandUiTheme) as BrandUiTheme).metrics.accentButtonRadius
                    AccentButton(text, 0L, null, false, false, cornerRadius, onClick, composer, 0, 62)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Pairs with id 5 as the dialog's negative action. It is a transparent button
                    // whose text uses the scheme's onSurface color.
                    val text = productString(R.string.profile_logout_dialog_negative_action, composer, 0)
                    val textColor = (composer.consume(LocalColorScheme) as ColorScheme).onSurface
                    TransparentButton(text, textColor, null, false, false, onClick, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> ErrorView(
                onClick,
                composer,
                Updater.updateChangedFlags(1)
            )
            8 -> {
                LoginButton(
                    onClick,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }

            9 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Same construction as id 5, but with the protocol-change confirm label. Ids 9
                    // and 10 form that dialog's confirm and dismiss pair.
                    val text = productString(R.string.profile_protocol_change_dialog_confirm, composer, 0)
                    val cornerRadius = (composer.consume(LocalBrandUiTheme) as BrandUiTheme).metrics.accentButtonRadius
                    AccentButton(text, 0L, null, false, false, cornerRadius, onClick, composer, 0, 62)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Same construction as id 6, with the protocol-change dismiss label and
                    // onSurface text.
                    val text = productString(R.string.profile_protocol_change_dialog_dismiss, composer, 0)
                    val textColor = (composer.consume(LocalColorScheme) as ColorScheme).onSurface
                    TransparentButton(text, textColor, null, false, false, onClick, composer, 0, 60)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarded like ids 0, 3, 4, 7 and 8, with a fixed flags value.
            11 -> ProfileWidget(onClick, composer, Updater.updateChangedFlags(1))
            12 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    TextButton(
                        onClick, null, false, null, null, null, headerFirstTextButtonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Catches id 13 and any other unmatched id, including negatives, with the second
                // header text-button content.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    TextButton(
                        onClick, null, false, null, null, null, headerSecondTextButtonContent,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }

    }
}
