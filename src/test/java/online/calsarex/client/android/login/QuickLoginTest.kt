package online.calsarex.client.android.login

import android.app.UiModeManager
import android.content.res.Configuration
import awg.share.data_store.DataStoreRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import st.uboo.android.client.R

/** On a TV with quick login on, a new user signs in with the code the screen shows, confirmed on another device. */
@RunWith(RobolectricTestRunner::class)
class QuickLoginTest : ProgramTest() {
    private val codePattern = Regex("[A-Z2-9]{6}")

    /** From the start through the onboarding to the quick-login screen, with the server up or [down]. */
    private fun openQuickLogin(down: Boolean = false) {
        val uiModeManager = RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java)
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_quick_login_enabled" to true))
        launch()
        click(string(R.string.page_1_b_next))
        if (down) server.stop()
        click(string(R.string.page_2_b_next))
        waitFor(string(R.string.quick_login_check_status_button))
    }

    /** Opens the quick-login screen; returns the code it shows. */
    private fun reachQuickLogin(): String {
        openQuickLogin()
        var code: String? = null
        waitUntil {
            code = screenTexts().firstOrNull(codePattern::matches)
            code != null
        }
        return code!!
    }

    @Test
    fun theCodeShownOnTheTvSignsInOnceConfirmedAtTheServer() {
        val email = "tv.user@example.com"
        val code = reachQuickLogin()
        assertTrue(server.backend.confirmQuickLogin(code, email))

        // Polling waits on the main looper's clock, which only the test moves on.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            screenTexts().contains(string(R.string.connect_button_sate_connect))
        }
        val requestId = runBlocking { koinGet<DataStoreRepository>().getLoginData()?.publicRequestId }
        assertEquals(server.backend.accountByEmail(email)!!.publicRequestId, requestId)
    }

    @Test
    fun aCodeThatCanNotBeHadShowsItsErrorAndSignsNobodyIn() {
        openQuickLogin(down = true)

        waitUntil {
            ShadowToast.getTextOfLatestToast() == string(R.string.error_failed_get_login_code)
        }
        waitFor(string(R.string.error_generic))
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }
}
