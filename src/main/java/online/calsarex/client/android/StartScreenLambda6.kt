/*
 * Calls one of three composables that share the argument shape of changed flags, composer,
 * modifier, text and callback, chosen by classId and always given the captured modifier, text and
 * onClick. changedArg is never read, so every invoke runs the target with flags from
 * Updater.updateChangedFlags: 1 for classIds 0 and 1, and 49 for any other id.
 */
package online.calsarex.client.android

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenKt
import online.calsarex.client.android.uikit.view.HeaderKt
import org.koin.viewmodel.GetViewModelKt

/**
 * The primary constructor takes classId directly; ignored is not stored.
 */
class StartScreenLambda6(
    ignored: Int,
    @JvmField val classId: Int,
    @JvmField val modifier: Modifier,
    @JvmField val text: String,
    @JvmField val onClick: Function0<*>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val function0 = onClick
        val modifier = modifier
        val text = text
        val composer = composer as GapComposer

        when (classId) {
            0 -> GetViewModelKt.UpdateRequiredScreen(
                Updater.updateChangedFlags(1),
                composer,
                modifier,
                text,
                function0
            )

            1 -> VPNekoMainScreenKt.AdsBottomBar(
                Updater.updateChangedFlags(1),
                composer,
                modifier,
                text,
                function0
            )

            else -> HeaderKt.TgChannelDialog(
                Updater.updateChangedFlags(49),
                composer,
                modifier,
                text,
                function0
            )
        }

        return unit
    }

    /**
     * The short constructor fixes classId 2, so an instance built with it always reaches
     * TgChannelDialog.
     */
    constructor(
        text: String,
        modifier: Modifier,
        onClick: Function0<*>,
        ignored: Int
    ) : this(0, 2, modifier, text, onClick)
}
