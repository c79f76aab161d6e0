/*
 * Drives the change-server flow end to end. The signed-in, paid account opens the personal
 * cabinet, then the FAQ's change-server entry, and confirms. The test then waits for the backend
 * to record the new server for the account's standard key. It goes back to the main screen,
 * connects with the VPN consent given, and reads the endpoint from the GoBackend's current config.
 */
package online.calsarex.client.android.changeserver

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import online.calsarex.client.android.ProgramTest
import org.amnezia.awg.backend.GoBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/** Change server from the FAQ: the stand-in server moves the key, and the next connect uses the new server. */
@RunWith(RobolectricTestRunner::class)
class ChangeServerTest : ProgramTest() {
    @Test
    fun changeServerFromTheFaqMovesTheKeyAndTheNextConnectUsesIt() {
        val email = "change.server@example.com"
        val requestId = signInAccount(email)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = launch()
        click(string(R.string.sotka_personal_cabinet))
        click(string(R.string.profile_help_change_server_button_label))
        waitFor(string(R.string.change_server_top_label))
        // The label's text can match more than one node, so the last match is clicked.
        compose.onAllNodes(hasText(string(R.string.change_server_button_label))).onLast().performClick()
        waitUntil { server.backend.keyServers(requestId)["standard"] == "198.51.100.21" }

        // The change-server screen closes back to the FAQ; the user goes back to the main screen and connects.
        waitFor(string(R.string.profile_help_write_to_support_button_label))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click(string(R.string.connect_button_sate_connect))
        giveVpnConsent(scenario)
        waitFor(string(R.string.connect_button_sate_disconnect))
        // single() requires the config to hold exactly one peer, and its endpoint must carry the
        // server that the backend moved the key to.
        val endpoint = koinGet<GoBackend>().currentConfig.peers.single().endpoint.get()
        assertEquals("198.51.100.21:51820", endpoint.toString())
    }
}
