package online.calsarex.client.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import st.uboo.android.client.R

/**
 * Starts the program as Android does (the manifest's VpnnApp, then the launcher SingleActivity)
 * against the stand-in backend, and prints the texts of the screen that came up. The README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : ProgramTest() {
    private fun launchAndRead(): List<String> {
        launch()
        waitUntil { runCatching { screenTexts().isNotEmpty() }.getOrDefault(false) }
        return screenTexts().also { println("Screen: $it") }
    }

    @Test
    fun freshInstallStartsOnTheOnboarding() {
        val texts = launchAndRead()
        assertTrue(texts.toString(), texts.contains(string(R.string.page_1_title)))
    }

    @Test
    fun storedSessionStartsOnTheMainGraph() {
        signIn("start@example.com")
        val texts = launchAndRead()
        assertTrue(texts.toString(), texts.contains(string(R.string.connect_button_sate_connect)))
    }
}
