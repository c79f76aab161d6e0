package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import online.calsarex.client.android.main.peremen.banners.PeremenBannerViewPlansButton
import online.calsarex.client.android.profile.presentation.ProfileTelegramWidget

// The trailing Byte only tells the primary constructor apart from the secondary one.
class HeaderLambda7(val onClick: () -> Unit, val changed: Int, val id: Int, marker: Byte) : Function2<GapComposer, Int, Unit> {
    // The first Int only tells this constructor apart from the primary one.
    constructor(tag: Int, changed: Int, onClick: () -> Unit) : this(
        onClick = onClick,
        changed = changed,
        id = 0,
        marker = 0
    )

    /**
     * The secondary constructor always sets id 0. Only the primary constructor can reach ids 1 and
     * above.
     */
    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when(id)
        {

            // TgWidget takes the stored changed as its own argument, while its flags are fixed to
            // 1.
            0 -> TgWidget(
                onClick,
                composer,
                Updater.updateChangedFlags(1),
                changed
            )
            // The other ids forward the stored changed with bit 0 set as the callee's flags.
            1 -> PeremenBannerViewPlansButton(
                onClick,
                composer,
                Updater.updateChangedFlags(changed or 1)
            )
            else -> ProfileTelegramWidget(onClick, composer, Updater.updateChangedFlags(changed or 1))
        }
    }
}
