/*
 * Shows the VPNeko payment button, the Peremen payment button or a titled top bar with back
 * navigation, using one title and one click handler.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable

import online.calsarex.client.android.main.peremen.views.PeremenMainPaymentButton
import online.calsarex.client.android.uikit.view.TitleWithBackNavigationTopBar

internal class VPNekoPaymentButtonContent(
    // 0 shows the VPNeko payment button, 1 the Peremen one, anything else the top bar.
    private val variant: Int,
    private val title: String,
    private val onClick: () -> Unit,
    flags: Int,
) : @Composable (() -> Unit) {

    /**
     * Always selects variant 2, so an object built this way shows TitleWithBackNavigationTopBar,
     * where onClick becomes the back action.
     */
    constructor(title: String, onClick: () -> Unit, variable: Int, flags: Int) : this(2, title, onClick, flags)

    @Composable
    override fun invoke() {
        when (variant) {
            // Both payment buttons take title first, then onClick.
            0 -> PaymentButton(title, onClick)
            1 -> PeremenMainPaymentButton(title, onClick)
            else -> TitleWithBackNavigationTopBar(
                title = title,
                onBackClick = onClick,
            )
        }
    }
}
