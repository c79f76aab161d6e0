package online.calsarex.client.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.productconfig.DynamicBrandingSupport
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl
import online.calsarex.client.android.core.productconfig.StoredConfigPayloadType
import online.calsarex.client.android.core.productconfig.StoredProductConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import stubs.server.BackendServer

/**
 * Base of the tests that run the program from its start (the manifest's VpnnApp, then the launcher
 * SingleActivity) against the stand-in backend, and drive its screens by their texts.
 */
abstract class ProgramTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val server = BackendServer()

    @Before
    fun startServer() {
        server.start()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    protected fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    protected inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

    /** Stores a session, as a finished login does, for an account that the stand-in server made. */
    protected fun signIn(email: String) = runBlocking {
        val dataStore = koinGet<DataStoreRepository>()
        dataStore.toggleFirstStartFlag()
        dataStore.saveRequestId(server.backend.requestEmailVerification(email, null))
    }

    /** Signs in [email], paid for 30 days unless [paid] is false; returns its request id. */
    protected fun signInAccount(email: String, paid: Boolean = true): String {
        signIn(email)
        return server.backend.accountByEmail(email)!!.publicRequestId.also { if (paid) server.backend.pay(it) }
    }

    protected fun launch(): ActivityScenario<SingleActivity> = ActivityScenario.launch(SingleActivity::class.java)

    /**
     * Starts the program and waits for the main screen to show [email]'s account; its status block and buttons
     * are then the account's (the screen starts with the premium block, which an unpaid account's replaces).
     */
    protected fun launchMain(email: String): ActivityScenario<SingleActivity> = launch().also { waitFor(email) }

    protected fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return texts
    }

    /** Waits for the program to ask for the system's VPN consent (its activity-result launcher) and gives it. */
    protected fun giveVpnConsent(scenario: ActivityScenario<SingleActivity>) {
        var asked = false
        runCatching { compose.waitUntil(10_000) { scenario.onActivity { asked = shadowOf(it).peekNextStartedActivityForResult() != null }; asked } }
        scenario.onActivity { activity ->
            val consent = shadowOf(activity).nextStartedActivityForResult
            assertNotNull("the VPN consent was not asked", consent)
            ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        }
    }

    /** Runs the service that the program started (it starts them in the foreground), as Android would. */
    protected fun <T : Service> runStartedService(type: Class<T>): ServiceController<T> {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitUntil { app.peekNextStartedService() != null }
        return Robolectric.buildService(type, app.nextStartedService).create().startCommand(0, 1)
    }

    /** Waits up to [timeoutMillis] for [condition], running what the program posted to the main thread meanwhile. */
    protected fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { ShadowLooper.idleMainLooper(); condition() }

    /** Waits for [text] on the screen, running what was posted to the main thread; a timeout names the texts that the screen showed instead. */
    protected fun waitFor(text: String) {
        try {
            waitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        } catch (timeout: ComposeTimeoutException) {
            throw AssertionError("\"$text\" not shown; screen: ${runCatching { screenTexts() }.getOrNull()}", timeout)
        }
    }

    protected fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text))[0].performClick()
        compose.waitForIdle()
    }

    /** The views of [type] in the activity's window (the Android views that Compose hosts). */
    protected fun <T : View> views(scenario: ActivityScenario<SingleActivity>, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(view: View) {
            if (type.isInstance(view)) found += type.cast(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        scenario.onActivity { walk(it.window.decorView) }
        return found
    }

    /**
     * Runs the program as a build that may switch brands (of [flavor] where given), with [product]'s config
     * stored as the active one, as an earlier magic code of that product leaves it.
     */
    protected fun activateProduct(product: String, flavor: ProductId? = null) {
        loadKoinModules(module {
            single { DynamicBrandingSupport(setOf("uboost")) }
            if (flavor != null) single { BuildFlavor(flavor) }
        })
        runBlocking {
            koinGet<ProductConfigStoreImpl>()
                .activate(StoredProductConfig(StoredConfigPayloadType.EncodedRequestConfig, product, server.baseUrl))
        }
    }
}
