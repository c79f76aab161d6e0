/*
 * Inputs the payment view model receives. The stateless ones are data objects compared by type,
 * and the rest carry the values their handling needs.
 */
package online.calsarex.client.android.payment.presentation

import com.android.billingclient.api.BillingClient

import vpn.base.presentation.VpnnAction

/**
 * Actions of the payment screens (paywall, QR and web payment).
 */
sealed interface PaymentAction : VpnnAction {
    data object ScreenOpened : PaymentAction

    data object ConfirmPayment : PaymentAction

    data object Support : PaymentAction

    data object Close : PaymentAction

    data object WebPaymentClosed : PaymentAction

    data object OtherPayment : PaymentAction

    /**
     * Names the Play product to buy by its id, as the paywall's tariff cards hold it.
     */
    data class PayViaGPay(val productId: String) : PaymentAction

    data class RestorePurchase(val client: BillingClient) : PaymentAction

    data class SelectTariffGroup(val i: Int) : PaymentAction

    data class SelectTariffCard(val i: Int) : PaymentAction

    data class OpenLink(val link: String) : PaymentAction

    /**
     * Its client is the one loadGPayProductsIn queries for product details.
     */
    data class LoadGPayProducts(val client: BillingClient) : PaymentAction

    data class CheckHybridStatus(val client: BillingClient, val isEffect: Boolean) : PaymentAction
}
