package online.calsarex.client.android.main

import android.Manifest
import android.app.Application
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.tunnel.ConnectionService
import org.amnezia.awg.backend.GoBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/**
 * The main screens of the brands whose build flavor fixes them (NavGraphBlock's main graph): the
 * tests start the program as that flavor's build, which sets BuildFlavor to its product.
 */
@RunWith(RobolectricTestRunner::class)
class BrandMainTest : ProgramTest() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun launchAs(product: ProductId) = run {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        loadKoinModules(module { single { BuildFlavor(product) } })
        launch()
    }

    /** A trial account's stored session (its code checked, as a finished login leaves it), then the program as [product]'s build. */
    private fun launchAsTrial(email: String, product: ProductId): ActivityScenario<SingleActivity> {
        signIn(email)
        server.backend.checkEmailOtp(email, server.backend.lastOneTimeCode(email))
        return launchAs(product)
    }

    /** A guest past the onboarding, as the login's guest button leaves it. */
    private fun startAsGuest() = runBlocking {
        koinGet<DataStoreRepository>().toggleFirstStartFlag()
        koinGet<DataStoreRepository>().setGuestMode(true)
    }

    private fun waitForEnabled(text: String) =
        waitUntil { compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    /** Gives the system's VPN consent the connect asks for and runs the service it started, as Android would. */
    private fun connect(scenario: ActivityScenario<SingleActivity>) {
        giveVpnConsent(scenario)
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(ConnectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    /** The Peremen slider's thumb starts at its left end (16 dp in): it is dragged to the right end. */
    private fun slideToConnect() {
        val slider = compose.onAllNodes(hasText(string(R.string.peremen_main_screen_connect_button)))[0]
        val y = slider.fetchSemanticsNode().boundsInRoot.center.y
        compose.onRoot().performTouchInput { swipe(Offset(66.dp.toPx(), y), Offset(width - 20f, y), 500) }
    }

    @Test
    fun vpnekoMainShowsItsNoticesAndConnects() {
        val email = "neko@example.com"
        val scenario = launchAsTrial(email, ProductId.VPNEKO)

        // A trial's first session opens with the premium-applied notice, then asks to accept the policies.
        click(string(R.string.main_premium_applied_notification_button_label))
        click(string(R.string.dialog_agree_button_label))
        waitForEnabled(string(R.string.main_connect_label))
        click(string(R.string.main_connect_label))
        connect(scenario)
        waitFor(string(R.string.main_connected_label))
        assertNotNull(koinGet<GoBackend>().currentTunnel)
    }

    @Test
    fun vpnekoGuestWatchesTheFallbackAdAndIsConnected() {
        startAsGuest()
        val adUrl = "https://example.org/ad"
        Firebase.remoteConfig.setDefaultsAsync(mapOf("fallback_ad_config" to """{"fallback_url":"$adUrl","timeout":2}"""))
        val scenario = launchAs(ProductId.VPNEKO)

        // A guest's start shows the premium ad (every 2 days), closed by its icon; then the policies (eula_config).
        waitFor(string(R.string.main_premium_ad_button_label))
        compose.onAllNodes(hasClickAction())[0].performClick()
        click(string(R.string.dialog_agree_button_label))
        waitUntil { runBlocking { koinGet<DataStoreRepository>().isUserAcceptedPolicies() } }
        waitForEnabled(string(R.string.main_connect_label))
        click(string(R.string.main_connect_label))
        giveVpnConsent(scenario)

        // No rewarded ad fills: the fallback page shows with its countdown, then its close icon rewards.
        waitFor(adUrl)
        waitFor("2")
        val close = hasClickAction() and hasAnyAncestor(isDialog()) and !hasText(adUrl)
        waitUntil { compose.onAllNodes(close).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(close)[0].performClick()
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(ConnectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor(string(R.string.main_connected_label))
        assertNotNull(koinGet<GoBackend>().currentTunnel)
    }

    @Test
    fun peremenGuestFreeTimeCountsDownWhileConnected() {
        startAsGuest()
        val scenario = launchAs(ProductId.PEREMEN)

        // A guest's start shows the premium ad first; the day's free time (free_time_minutes) is full.
        // The ad is taller than the test screen: its skip button is pressed by its click action.
        waitFor(string(R.string.peremen_premium_ad_skip_button_label))
        compose.onAllNodes(hasClickAction() and hasText(string(R.string.peremen_premium_ad_skip_button_label)))[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        waitFor("30:00")
        slideToConnect()
        connect(scenario)

        waitUntil { screenTexts().any { it.matches(Regex("29:[0-5][0-9]")) } }
        // The remainder is saved every 5 s while connected.
        waitUntil { runBlocking { koinGet<DataStoreRepository>().getGuestFreeMillis(0) } < 30 * 60_000L }
    }

    @Test
    fun peremenGuestTimeRunsOutWhileConnectedAndTheDailyLimitFollows() {
        startAsGuest()
        runBlocking {
            val dataStore = koinGet<DataStoreRepository>()
            dataStore.setLastPremiumAdShowTime()
            // Today the guest has 3 s of free time left.
            dataStore.saveGuestFreeEpochDay(LocalDate.now().toEpochDay())
            dataStore.saveGuestFreeMillis(3_000)
        }
        val scenario = launchAs(ProductId.PEREMEN)
        waitFor("00:03")
        slideToConnect()
        connect(scenario)

        // At zero the tunnel stops, the bar shows the limit and the slider is gone.
        waitFor(string(R.string.peremen_main_screen_timer_limit_label))
        waitUntil { koinGet<GoBackend>().currentTunnel == null }
        assertEquals(0L, runBlocking { koinGet<DataStoreRepository>().getGuestFreeMillis(-1) })
        assertTrue(compose.onAllNodes(hasText(string(R.string.peremen_main_screen_connect_button))).fetchSemanticsNodes().isEmpty())

        // The next start shows the daily-limit banner; its plans button opens the web payment (not a Play install).
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        click(string(R.string.peremen_banner_view_plans_button_label))
        // A payment belongs to an account: the payment it opens takes the guest out of guest mode.
        waitUntil {
            !runBlocking { koinGet<DataStoreRepository>().isGuestMode() }
        }
    }

    @Test
    fun peremenBlockedAccountSeesTheExpiredBannerOnceADay() {
        val email = "blocked@example.com"
        signIn(email)
        val requestId = server.backend.accountByEmail(email)!!.publicRequestId
        server.backend.setBlocked(requestId, true)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val scenario = launchAs(ProductId.PEREMEN)

        // The expired banner's plans button opens the account's web payment.
        waitFor(string(R.string.peremen_subscription_expired_banner_title))
        click(string(R.string.peremen_banner_view_plans_button_label))
        waitUntil { views(scenario, WebView::class.java).isNotEmpty() }
        assertEquals("${server.baseUrl}/pay/$requestId", shadowOf(views(scenario, WebView::class.java)[0]).lastLoadedUrl)

        // Back from the payment, the banner closes by its icon; the main screen does not show it again within 24 h.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor(string(R.string.peremen_subscription_expired_banner_title))
        compose.onAllNodes(hasClickAction())[0].performClick()
        waitFor(string(R.string.main_subscription_expired_bottom_bar_title))
        assertTrue(compose.onAllNodes(hasText(string(R.string.peremen_subscription_expired_banner_title))).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun nazarlinkMainShowsTheAccountConnectsAndDisconnects() {
        val email = "nazar@example.com"
        val scenario = launchAsTrial(email, ProductId.NAZARLINK)

        // The bottom sheet shows the account; the round button connects and disconnects.
        waitFor(email)
        waitFor(string(R.string.status_trial))
        val validTo = server.backend.accountByEmail(email)!!.paidUntil!!.atZone(ZoneId.systemDefault())
        waitFor(app.getString(R.string.main_subscription_valid_date_label, validTo.format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm"))))
        waitFor(string(R.string.main_connect_label))
        compose.onNode(hasContentDescription("Connect VPN")).performClick()
        connect(scenario)
        waitFor(string(R.string.main_connected_label))
        assertNotNull(koinGet<GoBackend>().currentTunnel)

        // The button takes clicks again once its connecting animation has played out.
        val disconnect = hasContentDescription("Disconnect VPN") and isEnabled()
        waitUntil { compose.onAllNodes(disconnect).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(disconnect).performClick()
        waitFor(string(R.string.main_connect_label))
        waitUntil { koinGet<GoBackend>().currentTunnel == null }
    }

    @Test
    fun sotkaDashboardButtonsSendTheirOwnActions() {
        // In a build of the other flavors, the active product config picks the dashboard.
        activateProduct("sotka")
        val scenario = launchAsTrial("sotka@example.com", ProductId.UBOOST)

        click(string(R.string.sotka_personal_cabinet))
        waitFor(string(R.string.profile_status_trial_label))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click(string(R.string.sotka_logout))
        click(string(android.R.string.cancel))
        waitFor(string(R.string.sotka_personal_cabinet))
        assertTrue(compose.onAllNodes(hasText(string(R.string.logout_dialog_title))).fetchSemanticsNodes().isEmpty())
    }
}
