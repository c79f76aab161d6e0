/*
 * Runs the login screens end to end from a fresh start. sendEmail passes the two onboarding pages
 * and sends an address, reachCodeScreen adds the wait for the code screen, and enterCode types a
 * code and continues. Each test checks the screen by resource texts, then checks either the
 * backend's records (the last one-time code, the account and its inviter) or the login data stored
 * in DataStoreRepository, which must stay null on every failed path.
 */
package online.calsarex.client.android.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import st.uboo.android.client.R

/** A new user goes from the program's start through the onboarding and the email login to main. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : ProgramTest() {
    /** From the start through the onboarding to the email screen, where [email] is typed and sent. */
    private fun sendEmail(email: String) {
        launch()
        click(string(R.string.page_1_b_next))
        click(string(R.string.page_2_b_next))

        waitFor(string(R.string.enter_email_send_button))
        // The email field is taken as the first node that accepts text input.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        click(string(R.string.enter_email_send_button))
    }

    /** From the start through the onboarding and the email screen to the code screen. */
    private fun reachCodeScreen(email: String) {
        sendEmail(email)
        waitFor(string(R.string.enter_code_continue_button))
    }

    private fun waitForToast(id: Int) = waitUntil { ShadowToast.getTextOfLatestToast() == string(id) }

    private fun enterCode(code: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(code)
        click(string(R.string.enter_code_continue_button))
    }

    @Test
    fun newUserSignsInWithEmailAndOneTimeCode() {
        val email = "new.user@example.com"
        reachCodeScreen(email)
        // The valid code is read from the backend's record for this address.
        enterCode(server.backend.lastOneTimeCode(email)!!)

        waitFor(string(R.string.connect_button_sate_connect))
        val account = server.backend.accountByEmail(email)!!
        val requestId = runBlocking { koinGet<DataStoreRepository>().getLoginData()?.publicRequestId }
        assertEquals(account.publicRequestId, requestId)
    }

    @Test
    fun wrongCodeShowsItsErrorAndSignsNobodyIn() {
        val email = "wrong.code@example.com"
        reachCodeScreen(email)
        val code = server.backend.lastOneTimeCode(email)!!
        // Picks a code that differs from the real one: if the backend issued 000000 the test types
        // 111111, otherwise it types 000000.
        enterCode(if (code == "000000") "111111" else "000000")

        waitForToast(R.string.error_invalid_code)
        waitFor(string(R.string.enter_code_continue_button))
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }

    @Test
    fun invalidEmailShowsItsErrorAndSendsNothing() {
        sendEmail("not-an-email")

        waitFor(string(R.string.enter_email_validation_error_message))
        assertTrue(screenTexts().contains(string(R.string.enter_email_send_button)))
        assertNull(server.backend.lastOneTimeCode("not-an-email"))
    }

    @Test
    fun inviteCodeFieldSendsTheCodeAndARefusedCodeShowsItsError() {
        // The remote-config default is set before launch, so the login screen is built with the
        // invite field on.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_invite_code_on_login_enabled" to true))
        val inviter = server.backend.account(server.backend.requestEmailVerification("inviter@example.com", null))!!
        val email = "invited@example.com"
        launch()
        click(string(R.string.page_1_b_next))
        click(string(R.string.page_2_b_next))
        waitFor(string(R.string.login_invite_code_placeholder))
        val fields = compose.onAllNodes(hasSetTextAction())
        // Fields are taken in screen order: the email first, then the invite code.
        fields[0].performTextInput(email)
        fields[1].performTextInput("NOSUCHCODE")
        click(string(R.string.enter_email_send_button))

        waitForToast(R.string.error_generic)
        assertNull(server.backend.lastOneTimeCode(email))
        // Replacement swaps out the refused code, where plain input would append to it.
        fields[1].performTextReplacement(inviter.inviteCode)
        click(string(R.string.enter_email_send_button))
        waitFor(string(R.string.enter_code_continue_button))
        assertEquals(inviter.publicRequestId, server.backend.accountByEmail(email)!!.invitedBy)
    }

    @Test
    fun retryIsOfferedOnceTheCountdownEndsAndSendsANewCode() {
        val email = "retry@example.com"
        reachCodeScreen(email)
        // The timer string is a format, so cutting it at the first % keeps only the fixed prefix,
        // which matches whatever seconds remain.
        val timer = string(R.string.enter_code_retry_button_timer).substringBefore('%')
        assertTrue(screenTexts().any { it.startsWith(timer) })

        // Moves the main looper's clock five minutes ahead, so the countdown ends without any real
        // waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        val firstCode = server.backend.lastOneTimeCode(email)
        click(string(R.string.enter_code_retry_button))
        // Passes once the backend holds a different code than it did before the retry.
        waitUntil { server.backend.lastOneTimeCode(email) != firstCode }
    }

    @Test
    fun aRetryThatFailsToSendShowsTheErrorAndOffersRetryAgain() {
        reachCodeScreen("retry.offline@example.com")
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        // With the server down the resend fails, which must show the error toast and keep the
        // retry button on screen.
        server.stop()
        click(string(R.string.enter_code_retry_button))

        waitForToast(R.string.error_occurred)
        waitFor(string(R.string.enter_code_retry_button))
    }

    @Test
    fun anOutdatedAppIsSentToTheUpdateScreen() {
        val email = "outdated@example.com"
        reachCodeScreen(email)
        // The required version is raised only after the code screen is reached, so the earlier
        // steps run as usual. Submitting the code then has to end on the update screen with no
        // login data stored.
        server.backend.requiredAppVersion = "999"
        enterCode(server.backend.lastOneTimeCode(email)!!)

        waitFor(string(R.string.app_update_required_message))
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }
}
