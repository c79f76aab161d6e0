package online.calsarex.client.android.keyrebind

import android.Manifest
import androidx.compose.ui.test.hasText
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.core.restart.RestartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import st.uboo.android.client.R

/** A user whose key is bound to another device is led from main to the key rebind screen and rebinds it here. */
@RunWith(RobolectricTestRunner::class)
class KeyRebindTest : ProgramTest() {
    @Test
    fun aKeyBoundElsewhereIsReboundToThisDevice() {
        val email = "rebind@example.com"
        val requestId = signInAccount(email)
        server.backend.premiumConfig(requestId, "standard", null, "other-device", false)
        ShadowVpnService.setPrepareResult(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()

        click(string(R.string.connect_button_sate_connect))
        click(string(R.string.key_rebind_use_here_button))

        // The view model resumes on the main looper, which compose's wait leaves alone while idle.
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.key_rebind_success) }
        waitFor(string(R.string.connect_button_sate_connect))
        val devices = server.backend.devices(requestId)
        assertEquals(1, devices.size)
        assertFalse(devices.contains("other-device"))
    }

    @Test
    fun aPendingRebindOpensAtStartAndCloseSignsOutAndClosesTheApp() {
        signIn("pending@example.com")
        runBlocking { koinGet<DataStoreRepository>().setKeyRebindPending(true) }
        val scenario = launch()

        click(string(R.string.key_rebind_close_button))
        var finishing = false
        waitUntil {
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }

    /**
     * The request-deleted dialog of the product whose policy applies: the program runs as a Sotka
     * build (its flavor, with Sotka's product config the active one), whose request the server deleted.
     */
    @Test
    fun aRequestDeletedAtTheServerShowsTheDialogAndOkReturnsToLogin() {
        val email = "deleted@example.com"
        signIn(email)
        activateProduct("sotka", ProductId.SOTKA)
        server.backend.deleteRequest(server.backend.accountByEmail(email)!!.publicRequestId)
        launch()

        val message = string(R.string.request_deleted_dialog_message).substringBefore("%1")
        waitUntil { compose.onAllNodes(hasText(message, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        click(string(android.R.string.ok))
        waitFor(string(R.string.sotka_enter_key_title))
        assertNull(runBlocking { koinGet<DataStoreRepository>().getRequestId() })
    }

    /** A VPNeko build with Ulta active: "another account" on the pending rebind clears that session and restarts the program. */
    @Test
    fun changeAccountWithAnotherProductActiveRestartsTheProgram() {
        signIn("another.account@example.com")
        activateProduct("ulta", ProductId.VPNEKO)
        runBlocking { koinGet<DataStoreRepository>().setKeyRebindPending(true) }
        launch()

        click(string(R.string.key_limit_error_login_button_label))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil {
            generateSequence { app.nextStartedActivity }.any { it.component?.className == RestartActivity::class.java.name }
        }
        assertNull(runBlocking { koinGet<DataStoreRepository>().getRequestId() })
    }

    /** A Peremen build: its rebind screen rebinds a pending key and says so. */
    @Test
    fun peremensRebindScreenRebindsAndSaysSo() =
        rebindAPendingKeyAs(ProductId.PEREMEN, R.string.key_limit_error_rebind_key_button_label)

    /** A Nazarlink build: its rebind screen shows the view model's toast too. */
    @Test
    fun nazarlinksRebindScreenRebindsAndSaysSo() =
        rebindAPendingKeyAs(ProductId.NAZARLINK, R.string.key_rebind_use_here_button)

    private fun rebindAPendingKeyAs(flavor: ProductId, rebindButton: Int) {
        loadKoinModules(module { single { BuildFlavor(flavor) } })
        signInAccount("${flavor.brand}.rebind@example.com")
        runBlocking { koinGet<DataStoreRepository>().setKeyRebindPending(true) }
        launch()

        click(string(rebindButton))
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.key_rebind_success) }
    }
}
