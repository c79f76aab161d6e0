package online.calsarex.client.android.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.tunnel.ConnectionService
import org.amnezia.awg.backend.GoBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import st.uboo.android.client.R

/** The main screen of a signed-in user: the account's status, the proxy type, connect and disconnect. */
@RunWith(RobolectricTestRunner::class)
class MainTest : ProgramTest() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun grantNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Signs in [email] (paid for 30 days when [paid]) and starts the program on the main screen. */
    private fun start(email: String, paid: Boolean = true): Pair<String, ActivityScenario<SingleActivity>> {
        signIn(email)
        val requestId = server.backend.accountByEmail(email)!!.publicRequestId
        if (paid) server.backend.pay(requestId)
        val scenario = launch()
        waitFor(email)
        return requestId to scenario
    }

    /** Clicks Connect and gives the system's VPN consent the program asks for. */
    private fun clickConnect(scenario: ActivityScenario<SingleActivity>) {
        click(string(R.string.connect_button_sate_connect))
        scenario.onActivity { activity ->
            val consent = shadowOf(activity).nextStartedActivityForResult
            assertNotNull("the VPN consent was not asked", consent)
            ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        }
    }

    /** Runs the foreground ConnectionService that the connect started, as Android would. */
    private fun runStartedService(): ServiceController<ConnectionService> {
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedService() != null }
        return Robolectric.buildService(ConnectionService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
    }

    @Test
    fun startShowsTheAccountFromTheServer() {
        start("status@example.com")

        val daysLeft = app.resources.getQuantityString(R.plurals.leftDaysLabel, 30, 30)
        waitFor(daysLeft)
        assertTrue(screenTexts().toString(), screenTexts().contains(string(R.string.status_paid)))
    }

    @Test
    fun connectBringsTheTunnelUpAndDisconnectTakesItDown() {
        val (requestId, scenario) = start("connect@example.com")
        clickConnect(scenario)
        val service = runStartedService()

        waitFor(string(R.string.connect_button_sate_disconnect))
        val goBackend = koinGet<GoBackend>()
        assertNotNull(goBackend.currentTunnel)
        assertEquals(setOf("standard"), server.backend.keyCountries(requestId).keys)
        assertEquals(string(R.string.connection_notification_content_message),
            shadowOf(service.get()).lastForegroundNotification.extras.getString("android.text"))

        click(string(R.string.connect_button_sate_disconnect))
        waitFor(string(R.string.connect_button_sate_connect))
        assertNull(goBackend.currentTunnel)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun theChosenProxyTypeNamesTheKeyAskedFor() {
        val (requestId, scenario) = start("proxy@example.com")
        click("Stealth")
        clickConnect(scenario)

        waitFor(string(R.string.connect_button_sate_disconnect))
        assertEquals(setOf("stealth"), server.backend.keyCountries(requestId).keys)
        assertEquals(1, runBlocking { koinGet<DataStoreRepository>().getSelectedProxyTypeIndex() })
    }

    @Test
    fun aKeyTheServerRefusesShowsTheFailureAndLeavesTheTunnelDown() {
        val (requestId, scenario) = start("expired@example.com", paid = false)
        waitFor(string(R.string.uboost_tariff_expired))
        clickConnect(scenario)

        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == string(R.string.error_vpn_connection_failed) }
        waitFor(string(R.string.connect_button_sate_connect))
        assertNull(koinGet<GoBackend>().currentTunnel)
        assertTrue(server.backend.keyCountries(requestId).isEmpty())
    }
}
