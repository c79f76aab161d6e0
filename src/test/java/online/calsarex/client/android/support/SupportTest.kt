package online.calsarex.client.android.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import st.uboo.android.client.R

/** Support from the main screen: the entry choice, the FAQ the stand-in mirrors serve, the contact screen. */
@RunWith(RobolectricTestRunner::class)
class SupportTest : ProgramTest() {
    private fun openSupport(email: String): ActivityScenario<SingleActivity> {
        signIn(email)
        return launch().also {
            // The uboost main screen's support entry (an unpaid account's status block) says "My account".
            click(string(R.string.sotka_personal_cabinet))
        }
    }

    private fun webViewUrl(scenario: ActivityScenario<SingleActivity>): String? {
        var url: String? = null
        fun find(view: View) {
            if (view is WebView) url = shadowOf(view).lastLoadedUrl
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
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
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Check that the internet works", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }

        click("How does a VPN work on Android?")
        compose.waitUntil(10_000) { webViewUrl(scenario) == "https://developer.android.com/develop/connectivity/vpn" }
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
        compose.waitUntil(10_000) { server.backend.reports().isNotEmpty() }
        val report = server.backend.reports().single()
        waitFor(report.number.toString())
        assertEquals(server.backend.accountByEmail("contact@example.com")!!.publicRequestId, report.requestId)
    }
}
