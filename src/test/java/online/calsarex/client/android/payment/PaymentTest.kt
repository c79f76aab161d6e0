package online.calsarex.client.android.payment

import android.webkit.WebView
import android.content.Context
import android.app.UiModeManager
import android.content.res.Configuration
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import awg.share.data_store.DataStoreRepository
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.data.AccountRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import st.uboo.android.client.R

/** The payment entry of the main screen: the web payment and its success watch, Play billing (unpaid) and the QR on TV. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : ProgramTest() {
    private lateinit var scenario: ActivityScenario<SingleActivity>

    /** A signed-in account whose paid time ran out yesterday, stored as a finished login stores it. */
    private fun signInExpired(email: String, installer: String? = null): String {
        // Installed by [installer], by default other than from Play (Robolectric knows no install source until one is set).
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, installer, installer)
        signIn(email)
        val account = server.backend.accountByEmail(email)!!
        account.signedIn = true
        account.paidUntil = Instant.now().minus(Duration.ofDays(1))
        runBlocking {
            val repository = koinGet<AccountRepository>()
            repository.saveAccount(repository.getAccountResult(true).getOrThrow())
        }
        return account.publicRequestId
    }

    /** Opens the payment from [email]'s main screen; returns the URL its web view loaded. */
    private fun openWebPayment(email: String): String? {
        scenario = launchMain(email)
        click(string(R.string.connect_button_extend_subscription_label))
        waitUntil { views(scenario, WebView::class.java).isNotEmpty() }
        return shadowOf(views(scenario, WebView::class.java)[0]).lastLoadedUrl
    }

    private fun pressBack() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun expiredUserPaysOnTheAccountsPaymentPage() {
        val requestId = signInExpired("expired@example.com")
        assertEquals("${server.baseUrl}/pay/$requestId", openWebPayment("expired@example.com"))
    }

    @Test
    fun paymentOnTheWebIsSeenByTheMainScreenAndTheSuccessWatch() {
        val requestId = signInExpired("paid.on.web@example.com")
        openWebPayment("paid.on.web@example.com")
        server.backend.pay(requestId)
        pressBack()

        waitFor(string(R.string.status_paid))
        val dataStore = koinGet<DataStoreRepository>()
        waitUntil(15_000) { runBlocking { dataStore.isAppReviewPending() } }
    }

    /** Play reports that the user bought [productId]: only this test makes billing answer paid. */
    private fun BillingClient.deliverPurchase(productId: String): Purchase {
        val purchase = Purchase("GPA.${purchases.size + 1}", listOf(productId), UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED)
        purchases += purchase
        listener.onPurchasesUpdated(BillingResult.newBuilder().build(), listOf(purchase))
        return purchase
    }

    /** Play reports a bought subscription, the app acknowledges it. */
    @Test
    fun aPurchaseReportedByPlayIsAcknowledged() {
        signIn("play.buyer@example.com")
        scenario = launch()
        waitFor(string(R.string.connect_button_sate_connect))
        lateinit var purchase: Purchase
        scenario.onActivity { purchase = it.billingClient.deliverPurchase("subscription_1_month") }

        val dataStore = koinGet<DataStoreRepository>()
        waitUntil(15_000) { runBlocking { dataStore.isAppReviewPending() } }
        assertTrue(purchase.isAcknowledged)
    }

    @Test
    fun withPlayBillingTheConfigsTariffsShowAndUnpaidTheUserStaysExpired() {
        signInExpired("play.user@example.com", "com.android.vending")
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_hybrid_paywall_enabled" to true, "hybrid_storefront_country_codes" to "*"))
        scenario = launchMain("play.user@example.com")
        click(string(R.string.connect_button_extend_subscription_label))
        waitFor("12 months")
        waitFor("€39.99")
        // Hybrid: the other way to pay is offered with its label.
        waitFor(string(R.string.action_open_payment_link))

        click(string(R.string.main_purchase_subscription_button_label))
        scenario.onActivity {
            assertEquals("subscription_12_months", it.billingClient.launchedFlows.single().productDetailsParamsList.single().productDetails.productId)
        }
        // The restore button is below the fold on Robolectric's small screen.
        compose.onNodeWithText(string(R.string.restore_button)).performScrollTo().performClick()
        waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == string(R.string.no_active_subscriptions) }

        pressBack()
        waitFor(string(R.string.connect_button_extend_subscription_label))
        assertFalse(runBlocking { koinGet<DataStoreRepository>().isAppReviewPending() })
    }

    @Test
    fun onTvTheQrOfThePaymentLinkShowsAndConfirmStartsTheSuccessWatch() {
        val requestId = signInExpired("tv.user@example.com")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        scenario = launchMain("tv.user@example.com")
        click(string(R.string.connect_button_extend_subscription_label))
        waitFor(string(R.string.qr_payment_title))
        click(string(R.string.qr_payment_confirm))
        // The QR screen closes, as the web payment does; the watch goes on.
        waitFor(string(R.string.connect_button_extend_subscription_label))
        server.backend.pay(requestId)

        val dataStore = koinGet<DataStoreRepository>()
        waitUntil(15_000) { runBlocking { dataStore.isAppReviewPending() } }
    }
}
