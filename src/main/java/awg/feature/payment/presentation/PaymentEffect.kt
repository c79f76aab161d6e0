package awg.feature.payment.presentation

import com.android.billingclient.api.BillingFlowParams

import vpn.base.presentation.VpnnEffect

/**
 * One-shot effects of the payment view model that the paywall screen performs.
 */
sealed interface PaymentEffect : VpnnEffect {
    data object ConfirmPayment : PaymentEffect

    data class StartBillingFlow(val params: BillingFlowParams) : PaymentEffect

    data class CheckHybridStatus(val isHybrid: Boolean) : PaymentEffect
}
