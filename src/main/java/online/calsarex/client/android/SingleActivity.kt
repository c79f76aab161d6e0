/*
 * Hosts the app's single Compose screen and carries out the platform-side work its view model asks
 * for. A splash screen stays up until the view model's state reports startup ready; the content
 * then applies the brand theme to the window, connects Play Billing once the paywall is on, and
 * renders StartScreen. Purchase updates from Billing are priced and forwarded to the view model as
 * acknowledge actions. Remote config is fetched on every start, and one-shot events from screens
 * are turned into intents, toasts, recreation or a process restart.
 */
package online.calsarex.client.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toDrawable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController

import awg.feature.payment.domain.PayUseCase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galdelia.android.GaldeliaSDK

import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event

import online.calsarex.client.android.core.restart.RestartActivity
import online.calsarex.client.android.uikit.brand.BrandUiProvider
import online.calsarex.client.android.util.ContextUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import online.calsarex.client.android.uikit.BaseTheme

import st.uboo.android.client.R

class SingleActivity : ComponentActivity() {
    /**
     * Keeps startConnection from being called twice while a connection is live. It is cleared on
     * disconnect, so a later run of the paywall effect can connect again.
     */
    private var isBillingClientStarted: Boolean = false

    /**
     * Built on first access only, so the paywall-off path never creates a client. Purchase updates
     * go to onPurchasesUpdated. The Billing library requires pending purchases to be
     * enabled before build.
     */
    val billingClient: BillingClient by lazy {
        val pm = PendingPurchasesParams.newBuilder().apply { enableOneTimeProducts() }.build()
        BillingClient.newBuilder(this).setListener(::onPurchasesUpdated).enablePendingPurchases(pm)
            .enableAutoServiceReconnection().build()
    }

    val viewModel: SingleActivityVM by viewModel()

    private val payUseCase: PayUseCase by inject()

    private val contextUtils: ContextUtils by inject()

    private val coreContextUtils: vpn.core.ContextUtils by inject()

    private val brandUiProvider: BrandUiProvider by inject()

    private val galdeliaSDK: GaldeliaSDK by inject()

    /**
     * Every Context the activity sees is the one built by createContext, and recreate() runs this
     * step again.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            with(contextUtils) {
                createContext(newBase)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash library requires installation before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Polled by the splash screen, which stays visible while this returns true.
        splashScreen.setKeepOnScreenCondition { !viewModel.uiState.value.isStartupReady }
        enableEdgeToEdge()

        setContent {
            KoinAndroidContext {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                if (state.isStartupReady) {
                    val appConfig = state.appConfig
                    // Keyed on appConfig, so the window background and system bar icon contrast
                    // are set again each time the config changes while startup is ready.
                    LaunchedEffect(appConfig) {
                        val theme = brandUiProvider.current()
                        val backgroundColor =
                            theme.colorScheme.background.toArgb().toDrawable()
                        window.setBackgroundDrawable(
                            backgroundColor,
                        )

                        val context = this@SingleActivity
                        WindowInsetsControllerCompat(context.window, context.window.decorView)
                            .apply {
                                isAppearanceLightStatusBars = theme.useLightSystemBars
                                isAppearanceLightNavigationBars = theme.useLightSystemBars
                            }
                    }

                    val isPaywallEnabled = state.isPaywallEnabled
                    // Keyed on the flag, so it runs only when isPaywallEnabled changes. A null or
                    // false value leaves Billing unconnected, and the client is never built.
                    LaunchedEffect(isPaywallEnabled) {
                        // Connect the billing client once the paywall is turned on
                        if (state.isPaywallEnabled == true && !isBillingClientStarted) {
                            isBillingClientStarted = true
                            // Only the debug message of the setup result is logged. A failed setup
                            // leaves the flag set, so no further connection is attempted from
                            // here.
                            billingClient.startConnection(
                                object : BillingClientStateListener {
                                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                                        Log.d("BillingClient", billingResult.debugMessage)
                                    }

                                    override fun onBillingServiceDisconnected() {
                                        isBillingClientStarted = false
                                    }
                                },
                            )
                        }
                    }

                    BaseTheme {
                        val navController = rememberNavController()

                        StartScreen(state, navController, viewModel::onAction)
                    }
                }
            }
        }

    }

    /** Bought purchases that are not yet acknowledged go to the view model, with their plan's price. */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // A purchase is forwarded only when it is PURCHASED and not yet acknowledged. Any non-OK
        // response, including a user cancel, drops the whole update.
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }.forEach { purchase ->
            lifecycleScope.launch {
                // The lookup is by the purchase's first product id, so a purchase with no products
                // yields no details.
                val details = payUseCase.getProductDetails(ArrayList(purchase.products), billingClient)[purchase.products.firstOrNull()]
                // The last pricing phase of the first offer is used. For an offer made of a free
                // trial followed by a monthly price, the monthly price is taken.
                val phase = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
                // Micros become units: 4_990_000 gives 4.99, and a missing phase gives 0.0.
                val price = (phase?.priceAmountMicros ?: 0L) / 1_000_000.0
                viewModel.onAction(
                    SingleActivityAction.AcknowledgePurchase(
                        purchase.orderId.orEmpty(), purchase.purchaseToken, billingClient, phase?.priceCurrencyCode.orEmpty(), price, price,
                    ),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        galdeliaSDK.connect()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start. setRemoteConfig is called only when the fetch succeeds and the
        // task result is true, which means newly fetched values were activated; it then runs on
        // the IO dispatcher.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
            lifecycleScope.launch(coreContextUtils.dispatchers.io) {
                if (it.isSuccessful && it.result) {
                    viewModel.setRemoteConfig()
                }
            }
        }
    }

    fun openKeyBot() {
        val sendIntent: android.content.Intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/")
                    .buildUpon()
                    .appendPath(viewModel.remoteConfigRepository.remoteConfig.getString("tg_key_bot"))
                    .build(),
            )
        // Any launch failure, such as no app handling the link, becomes a short toast.
        try {
            startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, Toast.LENGTH_SHORT).show()
        }
    }

    fun openTgChannel() {
        // Works like openKeyBot, but the path segment comes from getTgChannel.
        val sendIntent: android.content.Intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/")
                    .buildUpon()
                    .appendPath(viewModel.remoteConfigRepository.getTgChannel())
                    .build(),
            )

        try {
            startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, R.string.error_missing_browser_telegram, Toast.LENGTH_SHORT).show()
        }
    }

    /** The activity's part of a screen's one-shot events. */
    fun handle(event: Event) {
        // OpenBrowser, OpenTelegram and OpenMiniApp all open their url through a plain VIEW
        // intent. Any event type not listed here is ignored.
        when (event) {
            is Event.Toast -> showToast(event.messageRes)
            is Event.OpenTgChannel -> openTgChannel()
            is Event.OpenKeyBot -> openKeyBot()
            is Event.OpenBrowser -> openLinkInBrowser(event.url)
            is Event.OpenTelegram -> openLinkInBrowser(event.url)
            is Event.OpenMiniApp -> openLinkInBrowser(event.url)
            is Event.LanguageChanged -> recreate()
            is Event.RestartProcess -> restartProcess()
            is Event.CloseApp -> finish()
            else -> Unit
        }
    }

    /** Opens this app's page in the system settings (to grant a denied permission). */
    fun openSettings() {
        // The data URI has the form package:<this app's package name>, which selects this app's
        // details page.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    fun showToast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun openLinkInBrowser(url: String) {
        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, R.string.error_missing_browser, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true only if launching RestartActivity did not throw. The launch exception is logged
     * and swallowed.
     */
    fun restartProcess(): Boolean {
        return with(coreContextUtils) {
            runCatching {
                Intent(this@SingleActivity, RestartActivity::class.java).apply {
                    // A new task is needed so the restart screen can run apart from this
                    // activity's task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Passes the current process id to RestartActivity under the key
                    // main_process_pid.
                    putExtra("main_process_pid", android.os.Process.myPid())
                }.let(this@SingleActivity::startActivity)
            }.onFailure {
                Log.e("ContextUtils", "Failed to launch restart activity", it)
            }.isSuccess
        }
    }
}
