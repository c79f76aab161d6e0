package online.calsarex.client.android

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import online.calsarex.client.android.uikit.view.HeaderKt
import org.koin.viewmodel.GetViewModelKt
import st.uboo.android.client.R

/**
 * Content of the update-available dialog. classId 0 draws the dialog body, and classId 1
 * re-invokes UpdateAvailableDialog.
 */
class StartScreenLambda7 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val text: String
    @JvmField val onPrimary: Function0<*>
    @JvmField val onSecondary: Function0<*>

    constructor(
        text: String,
        onPrimary: Function0<*>,
        onSecondary: Function0<*>
    ) {
        this.classId = 0
        this.text = text
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
    }

    /**
     * The trailing Int only selects this constructor, which sets classId 1.
     */
    constructor(
        text: String,
        primaryButtonAction: Function0<*>,
        secondaryButtonAction: Function0<*>,
        ignored: Int
    ) {
        this.classId = 1
        this.text = text
        this.onPrimary = primaryButtonAction
        this.onSecondary = secondaryButtonAction
    }

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val unit = Unit

        when (classId) {
            else -> {
                val composer = composer as GapComposer
                // Bit 0 forces the dialog to run, and changedArg is ignored.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                GetViewModelKt.UpdateAvailableDialog(
                    text,
                    onPrimary,
                    onSecondary,
                    composer,
                    updateChangedFlags
                )
            }
        }

        return unit
    }
}
