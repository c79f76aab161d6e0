package vpn.network.verifier

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import st.uboo.android.client.R

/** The connectivity check of remote-config connectivity_check_config against the stand-in server's check URLs. */
@RunWith(RobolectricTestRunner::class)
class NetworkVerifierTest : ProgramTest() {
    /** Fails a connect (the server refuses an unpaid account's key) and waits until the check's three answered URLs. */
    private fun failConnect() {
        val answered = server.answeredChecks.get()
        click(string(R.string.connect_button_sate_connect))
        waitUntil { server.answeredChecks.get() >= answered + 3 }
    }

    /** Fails a connect and finds the warning still away a while after the check ended. */
    private fun failConnectQuietly() {
        failConnect()
        Thread.sleep(1_000)
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText(string(R.string.whitelist_popup_title))).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun failedConnectOnAWhitelistedNetworkShowsTheWarningOnceWithinItsIntervalAndNoneOnAnOpenOne() {
        Firebase.remoteConfig.setDefaultsAsync(
            mapOf("is_whitelist_alert_enabled" to true, "whitelist_alert_url" to "${server.baseUrl}/whitelist"),
        )
        // Only whitelisted hosts answer: the open internet (A) and the VPN backend (C) don't.
        server.unreachableCheckGroups += listOf("A", "C")
        signIn("whitelisted@example.com")
        ShadowVpnService.setPrepareResult(null)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launchMain("whitelisted@example.com")
        failConnect()
        waitFor(string(R.string.whitelist_popup_title))
        val dataStore = koinGet<DataStoreRepository>()
        val shownAt = runBlocking { dataStore.getWhitelistPopupShownTime() }
        assertNotEquals(0L, shownAt)
        click(string(R.string.whitelist_popup_cta))

        // Inside the foreground interval (60 minutes by default) it stays away; after it, it shows again.
        failConnectQuietly()
        assertEquals(shownAt, runBlocking { dataStore.getWhitelistPopupShownTime() })
        Firebase.remoteConfig.setDefaultsAsync(mapOf("whitelist_alert_foreground_interval_minutes" to 0L))
        failConnect()
        waitFor(string(R.string.whitelist_popup_title))
        click(string(R.string.whitelist_popup_cta))

        // On an open network (every group answers) none shows.
        server.unreachableCheckGroups.clear()
        failConnectQuietly()
    }

    /** Which groups answer decides the result: both phases, every branch. */
    @Test
    fun verifyClassifiesTheNetworkByTheGroupsThatAnswer() {
        val expected = mapOf(
            emptyList<String>() to NetworkVerifierResult.RegularInternetAvailable,
            listOf("C") to NetworkVerifierResult.VpnnBackendUnavailable,
            listOf("A", "B") to NetworkVerifierResult.InternetUnavailable,
            listOf("A") to NetworkVerifierResult.WhitelistInternetAvailable,
            listOf("A", "D") to NetworkVerifierResult.WhitelistBackendUnavailable,
            listOf("A", "STORAGE") to NetworkVerifierResult.WhitelistStorageUnavailable,
            listOf("A", "D", "STORAGE") to NetworkVerifierResult.WhitelistDegraded,
        )
        val verifier = koinGet<NetworkVerifierUseCase>()
        val actual = expected.keys.associateWith { unreachable ->
            server.unreachableCheckGroups.clear()
            server.unreachableCheckGroups += unreachable
            runBlocking { verifier.verify() }
        }
        assertEquals(expected, actual)

        // No check config set: no result.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("connectivity_check_config" to ""))
        assertEquals(null, runBlocking { verifier.verify() })
    }
}
