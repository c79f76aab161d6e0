/*
 * Shows one of five buttons chosen by an integer variant: a subscription-expired bar, three
 * change-email buttons or a payment fallback. Each gets the same click handler and modifier. The
 * private primary constructor means the variant comes only from the two public overloads.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import online.calsarex.client.android.login.nazarlink.ChangeEmailButton as NazarlinkChangeEmail
import online.calsarex.client.android.login.peremen.ChangeEmailButton as PeremenChangeEmail
import online.calsarex.client.android.login.vpneko.ChangeEmailButton as VPNekoEnterChangeEmail
import online.calsarex.client.android.payment.presentation.AnotherPaymentButton

internal class VPNekoChangeEmailButton private constructor(
    // Selects which button is shown.
    private val variant: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable (() -> Unit) {

    /**
     * Always picks variant 4, which reaches the else branch and shows AnotherPaymentButton. The
     * variable argument does not affect the choice.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, variable: Int) : this(4, onClick, modifier)

    /**
     * Passes variant through as given. Values 0..3 pick the specific buttons below, and any other
     * value falls back to AnotherPaymentButton.
     */
    constructor(onClick: () -> Unit, modifier: Modifier, variable: Int, variant: Int) : this(variant, onClick, modifier)

    @Composable
    override fun invoke() {
        // Every branch receives the same onClick and modifier, so variants differ only in which
        // button is drawn.
        when (variant) {
            // SubscriptionExpiredBottomBar is not imported, so it resolves from this package.
            0 -> SubscriptionExpiredBottomBar(
                modifier = modifier,
                onClick = onClick,
            )
            1 -> NazarlinkChangeEmail(
                onClick = onClick,
                modifier = modifier,
            )
            2 -> PeremenChangeEmail(
                onClick = onClick,
                modifier = modifier,
            )
            3 -> VPNekoEnterChangeEmail(
                onClick = onClick,
                modifier = modifier,
            )
            else -> AnotherPaymentButton(
                onClick = onClick,
                modifier = modifier,
            )
        }
    }
}
