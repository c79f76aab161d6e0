package online.calsarex.client.android.keyrebind

import android.Manifest
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import st.uboo.android.client.R

/** A user whose key is bound to another device is led from main to the key rebind screen and rebinds it here. */
@RunWith(RobolectricTestRunner::class)
class KeyRebindTest : ProgramTest() {
    @Test
    fun aKeyBoundElsewhereIsReboundToThisDevice() {
        val email = "rebind@example.com"
        signIn(email)
        val requestId = server.backend.accountByEmail(email)!!.publicRequestId
        server.backend.pay(requestId)
        server.backend.premiumConfig(requestId, "standard", null, "other-device", false)
        ShadowVpnService.setPrepareResult(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()

        click(string(R.string.connect_button_sate_connect))
        click(string(R.string.key_rebind_use_here_button))

        // The view model resumes on the main looper, which compose's wait leaves alone while idle.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == string(R.string.key_rebind_success) }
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
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
        assertNull(runBlocking { koinGet<DataStoreRepository>().getLoginData() })
    }
}
