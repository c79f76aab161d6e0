package online.calsarex.client.android.payment

import android.webkit.WebView
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import awg.share.data_store.DataStoreRepository
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.data.AccountRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/** The payment entry of the main screen: without Play billing, the web payment and its success watch. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : ProgramTest() {
    private lateinit var scenario: ActivityScenario<SingleActivity>

    /** A signed-in account whose paid time ran out yesterday, stored as a finished login stores it. */
    private fun signInExpired(email: String): String {
        // Installed other than from Play (Robolectric knows no install source until one is set).
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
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

    /** Opens the payment from the main screen; returns the URL its web view loaded. */
    private fun openWebPayment(): String? {
        scenario = launch()
        click(string(R.string.connect_button_extend_subscription_label))
        compose.waitUntil(10_000) { views(scenario, WebView::class.java).isNotEmpty() }
        return shadowOf(views(scenario, WebView::class.java)[0]).lastLoadedUrl
    }

    private fun pressBack() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun expiredUserPaysOnTheAccountsPaymentPage() {
        val requestId = signInExpired("expired@example.com")
        assertEquals("${server.baseUrl}/pay/$requestId", openWebPayment())
    }

    @Test
    fun paymentOnTheWebIsSeenByTheMainScreenAndTheSuccessWatch() {
        val requestId = signInExpired("paid.on.web@example.com")
        openWebPayment()
        server.backend.pay(requestId)
        pressBack()

        waitFor(string(R.string.status_paid))
        val dataStore = koinGet<DataStoreRepository>()
        compose.waitUntil(15_000) { runBlocking { dataStore.isAppReviewPending() } }
    }

    /** The listener a billing client was built with (the library keeps it inside the client). */
    private fun purchasesListener(owner: Any, depth: Int = 3): PurchasesUpdatedListener? {
        if (owner is PurchasesUpdatedListener) return owner
        if (depth == 0 || owner.javaClass.name.startsWith("java.")) return null
        return generateSequence<Class<*>>(owner.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { !it.type.isPrimitive && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .firstNotNullOfOrNull { field -> runCatching { field.isAccessible = true; field.get(owner) }.getOrNull()?.let { purchasesListener(it, depth - 1) } }
    }

    /** Only this test makes billing answer paid: Play reports a bought subscription, the app acknowledges it. */
    @Test
    fun aPurchaseReportedByPlayIsAcknowledged() {
        signIn("play.buyer@example.com")
        scenario = launch()
        waitFor(string(R.string.connect_button_sate_connect))
        val purchase = Purchase(
            """{"orderId":"GPA.0001","productId":"subscription_1_month","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}""",
            "",
        )
        scenario.onActivity {
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            purchasesListener(it.billingClient)!!.onPurchasesUpdated(ok, listOf(purchase))
        }
        val dataStore = koinGet<DataStoreRepository>()
        // The client, with no Play store to reach, answers its calls once its reconnect times out.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            runBlocking { dataStore.isAppReviewPending() }
        }
    }
}
