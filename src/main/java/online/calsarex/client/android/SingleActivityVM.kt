/*
 * Holds the single activity's screen state as a StateFlow and turns UI actions into state changes
 * or side effects. On creation it runs the startup use case once. Until that finishes, the state
 * keeps the splash screen on with a MainGraph start destination, and the startup result then
 * replaces them. Update data is fetched only after RemoteConfigLoaded arrives through
 * setRemoteConfig, and DismissStartUpdate resets it to None. Work launched in viewModelScope is
 * cancelled if the view model is cleared.
 */
package online.calsarex.client.android

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.update.domain.StartUpdateUseCase
import online.calsarex.client.android.update.domain.UpdateData
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R
import st.uboo.android.client.BuildConfig

class SingleActivityVM(
    private val appStartupUseCase: AppStartupUseCase,
    private val dataStoreRepository: DataStoreRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    private val startUpdateUseCase: StartUpdateUseCase,
    private val contextUtils: ContextUtils,
    private val payDelegate: PayFeatureDelegate,
    private val analyticsTracker: AnalyticsTracker,
    private val appReviewUseCase: AppReviewUseCase,
    private val productCapabilities: ProductCapabilitiesImpl,
) : ViewModel() {
    /**
     * These starting values apply while startup runs: paywall off, no app config and no update
     * prompt.
     */
    private val _uiState = MutableStateFlow(
        SingleActivityState(
            isPaywallEnabled = false,
            showSplashScreen = true,
            appConfig = null,
            startDestination = MainGraph,
            startUpdate = UpdateData.None,
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        // isPaywallEnabled is read once here, after startup returns, and is not refreshed later.
        viewModelScope.launch {
            val startupInfo = appStartupUseCase.startup()
            // update applies the copy atomically and retries on contention. This coroutine and the
            // RemoteConfigLoaded coroutine each change different fields, so neither drops the
            // other's change.
            _uiState.update {
                it.copy(
                    isPaywallEnabled = productCapabilities.isPaywallEnabled(),
                    showSplashScreen = false,
                    appConfig = startupInfo.appConfig,
                    startDestination = startupInfo.startDestination,
                )
            }
        }
    }

    /**
     * This throws NullPointerException if no device id is stored. VpnnApp.onCreate stores one in
     * the main process before any activity starts.
     */
    suspend fun getDeviceId(): String = dataStoreRepository.getDeviceId()!!

    fun setRemoteConfig() = onAction(SingleActivityAction.RemoteConfigLoaded)

    /**
     * Actions that no branch below matches are ignored.
     */
    fun onAction(action: SingleActivityAction) {
        when {
            action is SingleActivityAction.DismissStartUpdate -> _uiState.update {
                it.copy(startUpdate = UpdateData.None)
            }

            action is SingleActivityAction.OpenUpdateLink -> {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity, which ctx may be.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Objects.requireNonNull(Uri.parse(action.updateLink))
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                try {
                    contextUtils.ctx.startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(
                        contextUtils.ctx,
                        R.string.error_missing_browser,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            action is SingleActivityAction.RemoteConfigLoaded -> {
                viewModelScope.launch {
                    // The result is computed from the installed VERSION_NAME and stays in state
                    // until DismissStartUpdate resets it.
                    val updateData = startUpdateUseCase.getUpdateData(BuildConfig.VERSION_NAME)
                    _uiState.update {
                        it.copy(startUpdate = updateData)
                    }
                }
            }

            action is SingleActivityAction.AcknowledgePurchase -> {
                viewModelScope.launch {
                    // The acknowledgement is awaited first, so the analytics event and the review
                    // hook run after it in order. If it throws, the lines below do not run.
                    payDelegate.acknowledgePurchase(action.purchaseToken, action.client)
                    // This is logged whatever the billing result says, and the review hook below
                    // also runs regardless.
                    analyticsTracker.logPurchase(
                        action.currency,
                        action.value,
                        action.price,
                        action.orderId,
                        true,
                    )
                    appReviewUseCase.onPurchaseSucceeded()
                }
            }
        }
    }
}
