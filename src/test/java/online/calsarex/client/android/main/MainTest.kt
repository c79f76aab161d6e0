/*
 * Robolectric tests that drive a signed-in user's main screen against the test server from
 * ProgramTest. Each test signs an account in, launches SingleActivity and clicks through on-screen
 * texts. It then checks the tunnel in the GoBackend from Koin, the keys the server handed out, the
 * data store and the notifications. Robolectric runs no started service, so after the VPN consent
 * the test builds the started service itself with runStartedService and later sends it further
 * start commands. Tests that need scheduled work first install their own WorkManager, and the
 * Vless test adds ShadowVpnServiceBuilder so that Xray's service gets an interface.
 */
package online.calsarex.client.android.main

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.service.quicksettings.Tile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductId
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.main.data.model.CountryDTO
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import st.uboo.android.client.R
import xray.tunnel.XrayVpnService

/** The main screen of a signed-in user: the account's status, the proxy type, connect and disconnect. */
@RunWith(RobolectricTestRunner::class)
class MainTest : ProgramTest() {
    /**
     * A getter with no backing field, so each use reads the application Robolectric set up for the
     * running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so every test starts with POST_NOTIFICATIONS granted in the
     * application's shadow.
     */
    @Before
    fun grantNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Clicks Connect and gives the system's VPN consent the program asks for. */
    private fun clickConnect(scenario: ActivityScenario<SingleActivity>) {
        click(string(R.string.connect_button_sate_connect))
        // The consent answers the request the click makes, so it has to come after the click.
        giveVpnConsent(scenario)
    }

    /**
     * Android's provider starts WorkManager once per process; Robolectric starts none and keeps one across tests, so each
     * test gets its own, with a clock that the main looper's time moves on.
     */
    private fun startWorkManager() = WorkManagerImpl.setDelegate(
        WorkManagerImpl(app, Configuration.Builder().setClock { System.currentTimeMillis() + SystemClock.uptimeMillis() }.build())
    )

    @Test
    fun startShowsTheAccountFromTheServer() {
        launchMain("status@example.com".also { signInAccount(it) })

        // The expected days-left label: the first 30 picks the plural form, the second fills in
        // its number.
        val daysLeft = app.resources.getQuantityString(R.plurals.leftDaysLabel, 30, 30)
        waitFor(daysLeft)
        // The message is the screen's texts, so a failure shows what was on screen.
        assertTrue(screenTexts().toString(), screenTexts().contains(string(R.string.status_paid)))
    }

    @Test
    fun connectBringsTheTunnelUpAndDisconnectTakesItDown() {
        val requestId = signInAccount("connect@example.com")
        val scenario = launchMain("connect@example.com")
        clickConnect(scenario)
        // The connect only asks for ConnectionService; the test runs it and keeps its controller
        // to read the notification and the stop.
        val service = runStartedService(ConnectionService::class.java)

        waitFor(string(R.string.connect_button_sate_disconnect))
        val goBackend = koinGet<GoBackend>()
        assertNotNull(goBackend.currentTunnel)
        // keyCountries maps each proxy type the key was asked for to its country; the default
        // proxy type asks for "standard".
        assertEquals(setOf("standard"), server.backend.keyCountries(requestId).keys)
        // "android.text" is the notification's text extra.
        assertEquals(string(R.string.connection_notification_content_message),
            shadowOf(service.get()).lastForegroundNotification.extras.getString("android.text"))

        click(string(R.string.connect_button_sate_disconnect))
        waitFor(string(R.string.connect_button_sate_connect))
        assertNull(goBackend.currentTunnel)
        // A disconnect ends with the service stopping itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun theChosenProxyTypeNamesTheKeyAskedFor() {
        val requestId = signInAccount("proxy@example.com")
        val scenario = launchMain("proxy@example.com")
        // Stealth is the second proxy type, so index 1 is stored and "stealth" is asked for.
        click("Stealth")
        clickConnect(scenario)

        waitFor(string(R.string.connect_button_sate_disconnect))
        assertEquals(setOf("stealth"), server.backend.keyCountries(requestId).keys)
        assertEquals(1, runBlocking { koinGet<DataStoreRepository>().getSelectedProxyTypeIndex() })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: Robolectric's default leaves the round connect button no room
    fun theServersCountriesAreCachedAndTheCountryPickedOnTheDashboardNamesTheConfigAskedFor() {
        val requestId = signInAccount("country@example.com")
        // This build's dashboard shows no countries; Naruzhu's (its flavor and product) shows the selector.
        activateProduct("naruzhu", ProductId.NARUZHU)
        val scenario = launch()
        // The user picks from the server's list, once it has arrived.
        val dataStore = koinGet<DataStoreRepository>()
        // The country list is cached as a JSON string; once it is not blank, the server's list has
        // arrived and the picker can list it.
        waitUntil { runBlocking { dataStore.getCountryList() }.isNotBlank() }
        compose.waitForIdle()
        // The selector shows the default country's label until a country is picked.
        click(CountryVO.DEFAULT.label)
        click("🇩🇪 Германия")
        // The pick is stored as its country code before the connect uses it.
        waitUntil { runBlocking { dataStore.getSavedCountryCode() } == "DE" }
        clickConnect(scenario)

        waitFor(string(R.string.connect_button_sate_disconnect))
        // One key only, asked for under "standard" with the picked country.
        assertEquals(mapOf("standard" to "DE"), server.backend.keyCountries(requestId))
        val cached = Json.decodeFromString(ListSerializer(CountryDTO.serializer()), runBlocking { dataStore.getCountryList() })
        // The cache keeps the server's countries in the server's order.
        assertEquals(listOf("NL", "DE", "FI", "GB", "US", "TR", "KZ", "SG"), cached.map { it.code })
    }

    @Test
    fun aKeyTheServerRefusesShowsTheFailureAndLeavesTheTunnelDown() {
        // With paid = false the account's tariff is expired, so the key request is refused and no
        // key is recorded.
        val requestId = signInAccount("expired@example.com", paid = false)
        val scenario = launchMain("expired@example.com")
        waitFor(string(R.string.uboost_tariff_expired))
        clickConnect(scenario)

        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.error_vpn_connection_failed) }
        waitFor(string(R.string.connect_button_sate_connect))
        assertNull(koinGet<GoBackend>().currentTunnel)
        assertTrue(server.backend.keyCountries(requestId).isEmpty())
    }

    @Test
    fun aFailedConnectOnAWhitelistedNetworkShowsTheWarningWithItsArticle() {
        val article = "https://example.com/whitelists"
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_whitelist_alert_enabled" to true, "whitelist_alert_url" to article))
        // With check group "A" unreachable on the test server and the alert turned on in the
        // remote-config defaults, the failed connect shows the whitelist popup.
        server.unreachableCheckGroups += "A"
        clickConnect(launchMain("whitelisted@example.com".also { signInAccount(it, paid = false) }))

        click(string(R.string.whitelist_popup_cta))
        // The call to action starts an activity that views the article's URL.
        assertEquals(article, shadowOf(app).nextStartedActivity.dataString)
        waitUntil { !screenTexts().contains(string(R.string.whitelist_popup_title)) }
    }

    @Test
    fun aBlockedAccountCannotConnect() {
        val email = "blocked@example.com"
        // setBlocked takes the request id that signInAccount returns.
        server.backend.setBlocked(signInAccount(email), true)
        launch()

        waitFor(string(R.string.status_blocked))
        assertFalse(screenTexts().toString(), screenTexts().contains(string(R.string.connect_button_sate_connect)))
    }

    @Test
    fun aKeyInUseOnAnotherDeviceLeadsToItsRebind() {
        val email = "other.device@example.com"
        // A config for "another-device" is made first, so the account's standard key is in use
        // elsewhere when this device connects.
        server.backend.premiumConfig(signInAccount(email), "standard", null, "another-device", false)
        clickConnect(launchMain(email))

        waitFor(string(R.string.key_rebind_use_here_button))
        assertNull(koinGet<GoBackend>().currentTunnel)
    }

    @Test
    fun theNotificationCountsTheTrafficAndItsStopActionTakesTheTunnelDown() {
        clickConnect(launchMain("notification@example.com".also { signInAccount(it) }))
        val service = runStartedService(ConnectionService::class.java)
        waitFor(string(R.string.connect_button_sate_disconnect))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls the notification posted under id 9001 until its text counts traffic in MB.
        waitUntil { notifications.getNotification(9001)?.extras?.getString("android.text")?.contains("MB") == true }
        val stop = notifications.getNotification(9001).actions.single()
        assertEquals(string(R.string.connection_notification_shut_down_action_button_label), stop.title)
        // Robolectric fires no PendingIntent, so the action's saved intent goes to the same
        // service as a second start command.
        service.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)

        waitFor(string(R.string.connect_button_sate_connect))
        assertNull(koinGet<GoBackend>().currentTunnel)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun theQuickTileShowsTheTunnelAndTogglesIt() {
        clickConnect(launchMain("tile@example.com".also { signInAccount(it) }))
        waitFor(string(R.string.connect_button_sate_disconnect))
        // The tile service is built by hand; onStartListening makes it read the tunnel's state
        // into qsTile.
        val tile = Robolectric.buildService(QuickTileService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)

        tile.onClick()
        waitFor(string(R.string.connect_button_sate_connect))
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        tile.onClick()
        waitFor(string(R.string.connect_button_sate_disconnect))
        // No onStartListening this time: the tile has to follow the reconnected tunnel by itself,
        // so its state is polled.
        waitUntil { tile.qsTile.state == Tile.STATE_ACTIVE }
    }

    @Test
    fun whileConnectedTheConfigRefreshIsScheduledAndTheEndingServiceCancelsIt() {
        // Installed before the launch, so the program's WorkManager calls reach this test's
        // instance.
        startWorkManager()
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_background_config_refresh_enabled" to true, "config_refresh_interval_minutes" to 20L))
        clickConnect(launchMain("refresh@example.com".also { signInAccount(it) }))
        val service = runStartedService(ConnectionService::class.java)
        // Null until the unique work "config_refresh_work" has been enqueued, hence singleOrNull.
        val refresh = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("config_refresh_work").get().singleOrNull() }

        waitUntil { refresh()?.state == WorkInfo.State.ENQUEUED }
        // The remote-config interval in milliseconds: 20 × 60,000 = 1,200,000.
        assertEquals(20 * 60_000L, refresh()!!.periodicityInfo!!.repeatIntervalMillis)
        click(string(R.string.connect_button_sate_disconnect))
        waitFor(string(R.string.connect_button_sate_connect))
        // Destroying the service is what ends it, and its end cancels the refresh.
        service.destroy()
        waitUntil { refresh()?.state == WorkInfo.State.CANCELLED }
    }

    /** In Sotka's product config, a request deleted at the server takes the tunnel down at the next refresh. */
    @Test
    fun aRequestDeletedAtTheServerStopsTheTunnelAtTheNextConfigRefresh() {
        startWorkManager()
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_background_config_refresh_enabled" to true, "config_refresh_interval_minutes" to 20L))
        activateProduct("sotka")
        val requestId = signInAccount("refresh.deleted@example.com")
        clickConnect(launch())
        runStartedService(ConnectionService::class.java)
        waitFor(string(R.string.connect_button_sate_disconnect))

        server.backend.deleteRequest(requestId)
        // Each poll moves the main looper on one minute, and with it the WorkManager clock from
        // startWorkManager. About 20 polls pass the 20-minute period, and the refresh that follows
        // finds the deleted request.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); koinGet<GoBackend>().currentTunnel == null }
        waitFor(string(R.string.connect_button_sate_connect))
        // Once the tunnel is down, the refresh is no longer scheduled.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("config_refresh_work").get().single().state)
    }

    @Test
    fun theHeaderOpensTheTelegramChannelAndTogglesTheLanguage() {
        launchMain("header@example.com".also { signInAccount(it) })
        click(string(R.string.profile_telegram_widget_label))
        assertEquals("https://t.me/example_channel", shadowOf(app).nextStartedActivity.dataString)

        // The proxy type shows in English until the button labelled "en" switches the labels to
        // Russian.
        waitFor("Stealth")
        click("en")
        waitFor("Скрытный")
    }

    @Test
    @Config(shadows = [ShadowVpnServiceBuilder::class])
    fun whenTheProtocolIsVlessTheXrayTunnelComesUpAndGoesDown() {
        // The remote-config defaults turn on the protocol selector with vless as the default, so
        // the connect starts XrayVpnService instead of ConnectionService.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_vpn_protocol_selector_enabled" to true, "default_vpn_protocol" to "vless"))
        val requestId = signInAccount("vless@example.com")
        clickConnect(launchMain("vless@example.com"))
        val xray = runStartedService(XrayVpnService::class.java)

        waitFor(string(R.string.connect_button_sate_disconnect))
        assertEquals(setOf("standard"), server.backend.keyCountries(requestId).keys)
        // The Xray service carries the tunnel, so GoBackend has none.
        assertNull(koinGet<GoBackend>().currentTunnel)

        click(string(R.string.connect_button_sate_disconnect))
        // The disconnect sends the running Xray service a new start intent, delivered by hand as
        // its second command.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        xray.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        waitFor(string(R.string.connect_button_sate_connect))
        assertTrue(shadowOf(xray.get()).isStoppedBySelf)
    }
}

/** A file stands for the VPN interface, which Robolectric can't establish. */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    /**
     * Replaces establish, so the Xray service gets a descriptor over a temporary file.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor =
        object : ParcelFileDescriptor(open(File.createTempFile("tun", null).apply { deleteOnExit() }, MODE_READ_WRITE)) {
            // The JDK hides a descriptor's number from Robolectric; the tunnel only hands it on.
            override fun getFd() = 3

            // Closing does nothing, so closing the interface leaves the file open; the file itself
            // is deleted when the JVM exits.
            override fun close() = Unit
        }
}
