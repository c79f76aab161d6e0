package online.calsarex.client.android.payment

import android.webkit.WebView
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
}
