/*
 * Drives a paywall screen by turning each incoming VpnnAction into one of three outputs: an update
 * to uiState, a one-shot PaymentEffect sent through _effect for the UI to act on, or a
 * PaymentNavCommand passed to routeNavigator. When the view model is created, it fills in the
 * payment link and the TV flag. Tariff selection keeps the selected group, the selected card and
 * the shown feature and card lists in step inside one state update. Google Play purchases read
 * product details from payDelegate.loadedProductMap, so the product must already be in that map
 * when PayViaGPay arrives.
 */
package online.calsarex.client.android.payment.presentation

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.feature.payment.presentation.PaymentEffect
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffBlockVO
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.RemoteConfigRepository
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavCommand
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R
import vpn.base.presentation.VpnnAction
import vpn.core.NavigationViewModel
import vpn.core.tunnel.VpnTunnelManager

/**
 * Starts from a blank UiState with empty strings, zero indices, empty lists and an empty tariff
 * block, which init and the actions below fill in.
 */
class PaymentViewModel(
    val routeNavigator: PaymentNavigator,
    val ctxUtils: ContextUtils,
    private val localizationContextUtils: LocalizationContextUtils,
    val coreContextUtils: vpn.core.ContextUtils,
    private val useCase: UseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    val payDelegate: PayFeatureDelegate,
    private val configRepository: RemoteConfigRepository,
    private val tunnelManager: VpnTunnelManager,
    private val paymentSuccessMonitor: PaymentSuccessMonitor,
    private val analyticsTracker: AnalyticsTracker,
    private val productCapabilities: ProductCapabilitiesImpl,
) : NavigationViewModel<PaymentNavCommand, UiState>(
    UiState(
        "",
        false,
        0,
        0,
        emptyList(),
        emptyList(),
        emptyList(),
        TariffBlockVO(
            title = "",
            featuresPosition = FeaturesPosition.ABOVE_GROUP,
            groupList = emptyList(),
        ),
        "",
        "",
        false,
        true
    )
) {

    init {
        viewModelScope.launch {
            // The guest-role check finishes before the link is requested, because both calls run
            // one after the other in the same coroutine.
            guestRoleUseCase.verifyGuestRoleIfNeeded(true)
            // The web and QR payments use the account's payment link.
            val url = useCase.getPaymentLink()
            // The URL and the TV flag are written in one update, so observers never see one set
            // without the other.
            uiState.update { it.copy(url = url, isTv = coreContextUtils.isTv()) }
        }
    }

    override fun onAction(action: VpnnAction) {
        when (action) {
            is PaymentAction.ScreenOpened -> {
                analyticsTracker.logEvent("paywall_screen_opened")
            }

            is PaymentAction.ConfirmPayment -> {
                // A payment confirmed on the QR screen is watched like a closed web payment.
                paymentSuccessMonitor.restart()
                viewModelScope.launch {
                    _effect.send(PaymentEffect.ConfirmPayment)
                }
            }

            // This and the other coroutine branches use viewModelScope, so their work is cancelled
            // when the view model is cleared.
            PaymentAction.Support -> {
                viewModelScope.launch {
                    routeNavigator.sendNavigationCommand(PaymentNavCommand.OpenSupport)
                }
            }

            is PaymentAction.Close -> {
                viewModelScope.launch {
                    routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
                }
            }

            // Runs without a coroutine: the monitor is restarted first, then the screen is left.
            PaymentAction.WebPaymentClosed -> {
                paymentSuccessMonitor.restart()
                routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
            }

            is PaymentAction.PayViaGPay -> {
                viewModelScope.launch {
                    // The product id must already be a key in loadedProductMap, otherwise the !!
                    // throws.
                    val productDetails =
                        payDelegate.loadedProductMap[action.productId]!!

                    // Takes the token of the first offer. It falls back to an empty string when
                    // the product has no subscription offer details, as with a one-time product.
                    val selectedOfferToken = productDetails
                        .subscriptionOfferDetails?.first()?.offerToken ?: ""

                    val productDetailsParams =
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(
                                    productDetails
                                )
                                .setOfferToken(selectedOfferToken)
                                .build()
                        )
                    // The billing flow is built with exactly one product entry.
                    val billingFlowParams =
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams)
                            .build()

                    // The params go out as an effect, because launching a Google Play billing flow
                    // needs an Activity that the UI holds.
                    _effect.send(PaymentEffect.StartBillingFlow(billingFlowParams))
                }
            }

            PaymentAction.OtherPayment -> {
                viewModelScope.launch {
                    // The guest-role check runs before the payment link is fetched and opened in
                    // the web view.
                    guestRoleUseCase.verifyGuestRoleIfNeeded()
                    // The other way to pay is the account's payment page.
                    routeNavigator.sendNavigationCommand(PaymentNavCommand.OpenWebView(useCase.getPaymentLink()))
                }
            }

            is PaymentAction.RestorePurchase -> {
                viewModelScope.launch {
                    val purchase = payDelegate.getActivePurchase(action.client)
                    // A non-null active purchase counts as restored. Both messages are read
                    // through getProductStringWithNewContext.
                    val toastText = if (purchase != null) {
                        localizationContextUtils.getProductStringWithNewContext(R.string.purchase_restored)
                    } else {
                        localizationContextUtils.getProductStringWithNewContext(R.string.no_active_subscriptions)
                    }
                    // viewModelScope runs on the main dispatcher, so the Toast is shown on the
                    // main thread.
                    Toast.makeText(coreContextUtils.context, toastText, Toast.LENGTH_SHORT).show()
                }
            }

            is PaymentAction.SelectTariffGroup -> {
                viewModelScope.launch {
                    // Everything is derived from the state s passed to the lambda, because update
                    // may rerun the lambda if the state changes concurrently.
                    uiState.update { s ->
                        val activeIndex = action.i
                        val groups = s.tariffBlockData.groupList

                        // the last card marked as default wins, the first card otherwise
                        val defaultCardIndex: Int = groups[activeIndex]
                            .tariffCardList
                            .indexOfLast { it.isDefault }.coerceAtLeast(0)

                        // Switching groups also resets the card selection and replaces the shown
                        // features and cards with those of the new group.
                        s.copy(
                            selectedTariffGroup = activeIndex,
                            selectedTariffCard = defaultCardIndex,
                            featuresList = groups[activeIndex].featureList,
                            tariffCardList = groups[activeIndex].tariffCardList
                        )
                    }
                }
            }

            is PaymentAction.SelectTariffCard -> {
                viewModelScope.launch {
                    // The card index is stored as given, with no bounds check against
                    // tariffCardList.
                    uiState.update { s ->
                        s.copy(selectedTariffCard = action.i)
                    }
                }
            }

            is PaymentAction.OpenLink -> {
                // Runs directly, without a coroutine.
                coreContextUtils.openLinkInBrowser(action.link)
            }

            is PaymentAction.LoadGPayProducts -> {
                viewModelScope.launch {
                    // The delegate receives the state flow itself and updates it with the loaded
                    // products.
                    payDelegate.loadGPayProductsIn(
                        action = action,
                        state = uiState,
                    )
                }
            }

            is PaymentAction.CheckHybridStatus -> {
                viewModelScope.launch {
                    val isHybrid = payDelegate.checkHybridStatus(action.client)
                    // The flag is read once and reused, so the state and the effect below always
                    // carry the same value. The state is updated before the effect is sent.
                    uiState.update { s ->
                        s.copy(isHybrid = isHybrid)
                    }
                    // The state is updated on every check, but the effect is sent only when the
                    // action asks for it.
                    if (action.isEffect) {
                        _effect.send(
                            PaymentEffect.CheckHybridStatus(isHybrid)
                        )
                    }
                }
            }
        }
    }
}
