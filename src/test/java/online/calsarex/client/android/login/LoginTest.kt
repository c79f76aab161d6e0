package online.calsarex.client.android.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import st.uboo.android.client.R

/** A new user goes from the program's start through the onboarding and the email login to main. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : ProgramTest() {
    /** From the start through the onboarding and the email screen to the code screen. */
    private fun reachCodeScreen(email: String) {
        launch()
        click(string(R.string.page_1_b_next))
        click(string(R.string.page_2_b_next))

        waitFor(string(R.string.enter_email_send_button))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
        click(string(R.string.enter_email_send_button))
        waitFor(string(R.string.enter_code_continue_button))
    }

    private fun enterCode(code: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(code)
        click(string(R.string.enter_code_continue_button))
    }

    @Test
    fun newUserSignsInWithEmailAndOneTimeCode() {
        val email = "new.user@example.com"
        reachCodeScreen(email)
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
        enterCode(if (code == "000000") "111111" else "000000")

        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == string(R.string.error_invalid_code) }
        waitFor(string(R.string.enter_code_continue_button))
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }
}
