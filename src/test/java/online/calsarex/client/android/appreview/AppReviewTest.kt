package online.calsarex.client.android.appreview

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/** The review sheet that a payment seen by the success watch brings up over the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest : ProgramTest() {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<SingleActivity>

    /**
     * Signs in (stored as a finished login stores it), pays on the web page that the main screen's
     * payment entry opens, closes it and waits for the review sheet.
     */
    private fun payAndSeeTheSheet(email: String) {
        shadowOf(application.packageManager).setInstallSourceInfo(application.packageName, null, null)
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_mobile_app_review_enabled" to true))
        signIn(email)
        runBlocking { koinGet<AccountRepository>().run { saveAccount(getAccountResult(true).getOrThrow()) } }
        scenario = launchMain(email)
        click(string(R.string.connect_button_extend_subscription_label))
        waitUntil { views(scenario, WebView::class.java).isNotEmpty() }
        server.backend.pay(server.backend.accountByEmail(email)!!.publicRequestId)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The success watch asks the account again every five seconds.
        waitUntil(15_000) {
            compose.onAllNodes(hasText(string(R.string.app_review_initial_positive_button))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun likedLeadsToTheStorePageAndIsStoredAsDone() {
        payAndSeeTheSheet("liked@example.com")
        click(string(R.string.app_review_initial_positive_button))
        click(string(R.string.app_review_positive_confirm_button))

        val dataStore = koinGet<DataStoreRepository>()
        waitUntil { runBlocking { dataStore.isAppReviewDone() } }
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=${application.packageName}", intent.dataString)

        // A renewal seen by the success watch keeps the answer.
        server.backend.pay(server.backend.accountByEmail("liked@example.com")!!.publicRequestId)
        koinGet<PaymentSuccessMonitor>().run { restart(); runBlocking { job!!.join() } }
        assertTrue(runBlocking { dataStore.isAppReviewDone() })
    }

    /** Not liked leads to the support entry (the FAQ here); a later purchase inside the cooldown asks nothing. */
    @Test
    fun notLikedLeadsToSupportAndTheCooldownHoldsTheNextRequest() {
        payAndSeeTheSheet("not.liked@example.com")
        click(string(R.string.app_review_initial_negative_button))
        waitFor(string(R.string.profile_help_write_to_support_button_label))

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor(string(R.string.connect_button_sate_connect))
        val dataStore = koinGet<DataStoreRepository>()
        assertTrue(runBlocking { dataStore.getLastAppReviewShownTime() } > 0)
        runBlocking { koinGet<AppReviewUseCase>().onPurchaseSucceeded() }
        waitUntil { runBlocking { dataStore.isAppReviewPending() } }
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText(string(R.string.app_review_initial_positive_button))).fetchSemanticsNodes().isEmpty())
    }
}
