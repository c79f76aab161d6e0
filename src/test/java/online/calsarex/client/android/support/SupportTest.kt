/*
 * Checks where the main screen's support entry leads. Each test first sets up a signed-in account
 * or a guest, the Remote Config defaults, the tunnel state or the TV mode, then taps the entry and
 * waits for the screen that follows: the FAQ, the contact screen with its report number, the
 * disconnect warning, the upsale or the TV QR dialog. upsaleGuest writes its state through Koin's
 * DataStoreRepository and GuestRoleUseCase before launch() reads it. webViewUrl inspects the
 * activity's view tree. The assertions compare against the backend's reports and accounts, the
 * tunnel state and the guest flag.
 */
package online.calsarex.client.android.support

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.app.UiModeManager
import android.content.res.Configuration
import org.junit.Test
import org.robolectric.shadows.ShadowVpnService
import awg.share.data_store.DataStoreRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.GuestRoleUseCase
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import st.uboo.android.client.R

/** Support from the main screen: the entry choice, the FAQ the stand-in mirrors serve, the contact screen. */
@RunWith(RobolectricTestRunner::class)
class SupportTest : ProgramTest() {
    private fun openSupport(email: String): ActivityScenario<SingleActivity> {
        // Signs the account in, then starts the program on its main screen.
        signIn(email)
        return launchMain(email).also {
            // The uboost main screen's support entry (an unpaid account's status block) says "My account".
            click(string(R.string.sotka_personal_cabinet))
        }
    }

    /** A guest with the support upsale on. */
    private fun upsaleGuest() {
        // runBlocking makes both stored writes finish before the caller launches the program, so
        // the app starts as a guest.
        runBlocking {
            koinGet<DataStoreRepository>().toggleFirstStartFlag()
            koinGet<GuestRoleUseCase>().setGuestMode(true)
        }
        // Turns the support upsale on in Remote Config before launch.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_support_upsale_enabled" to true))
    }

    private fun webViewUrl(scenario: ActivityScenario<SingleActivity>): String? {
        var url: String? = null
        fun find(view: View) {
            // The walk visits every view depth-first, so if there are several WebViews, the URL of
            // the last one visited is kept.
            if (view is WebView) url = shadowOf(view).lastLoadedUrl
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        // The tree is read on the main thread through onActivity. The result is null when no
        // WebView exists.
        scenario.onActivity { find(it.window.decorView) }
        return url
    }

    @Test
    fun faqListsTheServedTopicsExpandsAQuestionAndOpensALinkQuestion() {
        val scenario = openSupport("faq@example.com")
        // No help-config-en.json is served: the default file's topics show.
        waitFor("Answers to common questions. If yours is not here, write to support.")
        waitFor("Connection")
        click("The VPN does not connect")
        waitUntil {
            // A substring match, because the expanded answer contains this phrase within longer
            // text.
            compose.onAllNodes(hasText("Check that the internet works", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }

        click("How does a VPN work on Android?")
        // A question that holds a link opens it in a WebView.
        waitUntil { webViewUrl(scenario) == "https://developer.android.com/develop/connectivity/vpn" }
    }

    @Test
    @Config(qualifiers = "ru")
    fun faqInRussianShowsTheRussianTopics() {
        openSupport("faq.ru@example.com")
        waitFor("Подключение")
    }

    @Test
    fun writeToSupportShowsTheReportNumberTheServerAssigned() {
        openSupport("contact@example.com")
        click(string(R.string.profile_help_write_to_support_button_label))
        waitFor(string(R.string.request_support_code_flow_code_message))
        // The report reaches the backend asynchronously. single() then requires exactly one, and
        // both its number and its requestId are checked against the screen and the account.
        waitUntil { server.backend.reports().isNotEmpty() }
        val report = server.backend.reports().single()
        waitFor(report.number.toString())
        assertEquals(server.backend.accountByEmail("contact@example.com")!!.publicRequestId, report.requestId)
    }

    @Test
    fun confirmingTheDisconnectWarningDropsTheTunnelAndOpensTheFaq() {
        signInAccount("connected@example.com")
        // A null prepare result skips the consent screen, so the tunnel comes up directly.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        click(string(R.string.connect_button_sate_connect))
        waitFor(string(R.string.connect_button_sate_disconnect))
        // While the tunnel is up, the support entry first asks to disconnect.
        click(string(R.string.sotka_personal_cabinet))

        waitFor(string(R.string.support_disconnect_warning_title))
        click(string(R.string.support_disconnect_warning_confirm))
        waitFor("Connection")
        // Confirming must take the tunnel down and open the FAQ.
        waitUntil { koinGet<VpnTunnelManager>().tunnelState.value == VpnTunnelState.DOWN }
    }

    /** Guest with the upsale on -> upsale; guest with it off (tunnel down) -> FAQ. */
    @Test
    fun entryChoiceSendsAnUpsaleGuestToTheUpsaleAndOthersToTheFaq() {
        upsaleGuest()
        val scenario = launch()
        click(string(R.string.sotka_personal_cabinet))
        waitFor(string(R.string.limitation_no_support))
        // The first activity is closed before relaunch. The guest state stays stored, and only the
        // upsale flag changes.
        scenario.close()

        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_support_upsale_enabled" to false))
        launch()
        click(string(R.string.sotka_personal_cabinet))
        waitFor("Connection")
    }

    @Test
    fun onTvWriteToSupportShowsTheCodeAndTheContactQrCodes() {
        val uiModeManager = ApplicationProvider.getApplicationContext<Application>().getSystemService(UiModeManager::class.java)
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        openSupport("tv.contact@example.com")
        click(string(R.string.profile_help_write_to_support_button_label))
        waitFor(string(R.string.request_support_code_flow_code_tv_title))
        // Opens the TV contact dialog, whose done button marks that it has loaded.
        click(string(R.string.support_tv_dialog_title))
        waitFor(string(R.string.support_tv_dialog_done_button_label))
        // The chat, e-mail and Telegram QR codes, each under its label.
        val context = ApplicationProvider.getApplicationContext<Application>()
        for (label in listOf(R.string.support_tv_dialog_chatwoot_qr_label, R.string.support_tv_dialog_email_qr_label, R.string.support_tv_dialog_telegram_qr_label)) {
            // Each label is formatted with an empty argument, so its fixed part can be matched as
            // a substring of the shown text.
            assertTrue(compose.onAllNodes(hasText(context.getString(label, ""), substring = true)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    /** The payment's first step, on every route (TV, Play, web), takes the guest out of guest mode. */
    @Test
    fun theUpsalesBuyOpensThePayment() {
        upsaleGuest()
        // Installed other than from Play: the web route, whatever billing answers.
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A null install source makes the app count as installed other than from Play.
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
        launch()
        click(string(R.string.sotka_personal_cabinet))
        click(string(R.string.main_purchase_subscription_button_label))
        val guestRole = koinGet<GuestRoleUseCase>()
        // Waits up to 20 seconds for the payment's first step to clear guest mode.
        waitUntil(20_000) { runBlocking { !guestRole.isGuestMode() } }
        // The upsale's text must be gone from the screen.
        assertFalse(screenTexts().contains(string(R.string.limitation_no_support)))
    }
}
