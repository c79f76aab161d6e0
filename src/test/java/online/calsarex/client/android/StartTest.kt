package online.calsarex.client.android

import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import st.uboo.android.client.R
import stubs.server.BackendServer

/**
 * Starts the program as Android does (the manifest's VpnnApp, then the launcher SingleActivity)
 * against the stand-in backend, and prints the texts of the screen that came up. The README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer()

    @Before
    fun startServer() {
        server.start()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return texts
    }

    private fun launchAndRead(): List<String> {
        ActivityScenario.launch(SingleActivity::class.java)
        compose.waitUntil(10_000) { runCatching { screenTexts().isNotEmpty() }.getOrDefault(false) }
        return screenTexts().also { println("Screen: $it") }
    }

    @Test
    fun freshInstallStartsOnTheOnboarding() {
        val texts = launchAndRead()
        assertTrue(texts.toString(), texts.contains(string(R.string.page_1_title)))
    }

    @Test
    fun storedSessionStartsOnTheMainGraph() {
        val dataStore = GlobalContext.get().get<DataStoreRepository>()
        runBlocking {
            dataStore.toggleFirstStartFlag()
            dataStore.saveRequestId(server.backend.requestEmailVerification("start@example.com", null))
        }
        val texts = launchAndRead()
        assertTrue(texts.toString(), texts.contains(string(R.string.connect_button_sate_connect)))
    }

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)
}
