/*
 * Drives the profile screen through the Robolectric and Compose helpers of ProgramTest. Each test
 * signs an account in on the test server, sets Firebase Remote Config defaults before launch so
 * the app reads them, then reaches the profile by tapping the main header's icon button. The
 * helpers need that order: startSignedIn comes before clickIconButton, and openProtocolMenu waits
 * for the loaded account and an enabled selector before it taps. Results are read back from
 * Koin-provided objects (DataStoreRepository, AuthFacadeImpl, VpnTunnelManager) and from
 * Robolectric shadows of the app (started activities and services, the clipboard). Expected texts
 * are built from the backend's account record (paidUntil, inviteCode, publicRequestId).
 */
package online.calsarex.client.android.profile

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import online.calsarex.client.android.core.restart.RestartActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import online.calsarex.client.android.main.ShadowVpnServiceBuilder
import org.robolectric.annotation.Config
import xray.tunnel.XrayVpnService
import org.robolectric.shadows.ShadowVpnService
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/** A signed-in user opens the profile from the main screen: subscription, referral card, protocol, logout, payment. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : ProgramTest() {
    /**
     * A getter, so each use asks ApplicationProvider for the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The value for the "referral_program_config" key: enabled, English title and subtitle, and a
     * share template with {invite_code} and {sharing_link} slots. The referral test expects "Code
     * <code> at <baseUrl>/invite/<code>", so the shared link is the server's invite link and not
     * this JSON's sharingLink field.
     */
    private val referralConfig =
        """{"isEnabled":true,"localizedTitle":{"en":"Invite friends"},"localizedSubtitle":{"en":"Share your code"},""" +
            """"localizedSharingTextTemplate":{"en":"Code {invite_code} at {sharing_link}"},"sharingLink":"unused"}"""

    /** An icon button (no text): the header's profile entry on main, the referral share on the profile. */
    private fun clickIconButton() {
        // Icon-only buttons are the nodes that are clickable, have the Button role and have no
        // Text property.
        val iconButton = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        // Index 0 is the first match in tree order. Any text-less button placed before the
        // intended one would change which button gets tapped.
        compose.onAllNodes(iconButton)[0].performClick()
        // Lets the recomposition after the tap settle before the caller's next wait or assertion.
        compose.waitForIdle()
    }

    /** The profile's column scrolls: brings the item into view before the tap. */
    private fun scrollClick(text: String) {
        waitFor(text)
        // The first node with this text is scrolled into view before the click, because the item
        // may lie outside the visible part of the column.
        compose.onAllNodes(hasText(text))[0].performScrollTo().performClick()
        compose.waitForIdle()
    }

    /**
     * Opens the protocol menu of a trial account's profile once the account has loaded (the content above the selector
     * stops moving) and the selector takes taps (the view model enables it when it has read the stored mode).
     */
    private fun openProtocolMenu() {
        // The trial label shows up only once the account has loaded. Waiting for it first keeps
        // the selector from moving between the scroll and the tap.
        waitFor(string(R.string.profile_status_trial_label))
        // A new account's selector shows AUTO. Until the view model enables it, a tap would be
        // lost, so the wait needs both the text and the enabled state.
        waitUntil { compose.onAllNodes(hasText(ProtocolMode.AUTO.name) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        scrollClick(ProtocolMode.AUTO.name)
    }

    /** The dialog's button, where the screen below holds the same text. */
    private fun clickInDialog(text: String) {
        waitFor(text)
        // Limiting the match to nodes with a dialog ancestor means onNode finds exactly one node
        // and does not fail on the matching text behind the dialog.
        compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
    }

    /** Signs in (the first sign-in starts the trial) and starts the program on the main screen. */
    private fun startSignedIn(email: String, remoteConfig: Map<String, Any> = emptyMap()): ActivityScenario<SingleActivity> {
        // Completes the e-mail code step on the backend with the last code it issued for this
        // address.
        signIn(email)
        server.backend.checkEmailOtp(email, server.backend.lastOneTimeCode(email))
        // Set before launch so the app starts with these Remote Config defaults; the default is an
        // empty map.
        Firebase.remoteConfig.setDefaultsAsync(remoteConfig)
        // The connect button's label marks that the main screen has loaded.
        return launch().also { waitFor(string(R.string.connect_button_sate_connect)) }
    }

    /** Opens the profile from the main screen's header. */
    private fun openProfile(email: String, remoteConfig: Map<String, Any> = emptyMap()) =
        startSignedIn(email, remoteConfig).also { clickIconButton() }

    @Test
    fun profileShowsTheAccountStatusAndPaidUntil() {
        val email = "paid@example.com"
        signInAccount(email)
        openProfile(email)

        waitFor(string(R.string.profile_status_premium_label))
        // The expected date uses the backend's paidUntil in the system zone, formatted with "d MMM
        // yyyy, HH:mm" in the default locale, so it shows the day without a leading zero and a
        // 24-hour time.
        val paidUntil = server.backend.accountByEmail(email)!!.paidUntil!!.atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault()))
        // The date is passed as the format argument of the validity label.
        waitFor(app.getString(R.string.main_subscription_valid_date_label, paidUntil))
        waitFor(email)
    }

    @Test
    fun referralCardShowsTheInviteCodeWhichCopiesAndShares() {
        val email = "inviter@example.com"
        openProfile(email, mapOf("referral_program_config" to referralConfig))
        val code = server.backend.accountByEmail(email)!!.inviteCode

        // Tapping the invite code copies it, and the copy is confirmed by the snackbar text and by
        // the first item of the primary clip.
        scrollClick(code)
        waitFor(string(R.string.profile_referral_link_copied))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // On the profile, the first icon-only button is the referral share.
        clickIconButton()
        // The share starts a chooser, and the actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Code $code at ${server.baseUrl}/invite/$code", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun protocolSelectorSavesTheChosenMode() {
        openProfile("protocol@example.com", mapOf("is_vpn_protocol_selector_enabled" to true))
        openProtocolMenu()
        // The selector must then show VLESS, and DataStoreRepository must have stored it.
        click(ProtocolMode.VLESS.name)

        waitFor(ProtocolMode.VLESS.name)
        assertEquals(ProtocolMode.VLESS, runBlocking { koinGet<DataStoreRepository>().getVpnProtocolMode() })
    }

    @Test
    fun logoutAfterConfirmClearsTheSessionAndShowsLogin() {
        openProfile("leaving@example.com")
        scrollClick(string(R.string.profile_menu_logout_label))
        clickInDialog(string(R.string.profile_logout_dialog_confirm))

        waitFor(string(R.string.enter_email_send_button))
        // After logout, the auth facade holds no session.
        assertEquals(AuthState.Empty, runBlocking { koinGet<AuthFacadeImpl>().getState() })
    }

    @Test
    @Config(shadows = [ShadowVpnServiceBuilder::class])
    fun logoutWhileConnectedThroughVlessTakesTheXrayTunnelDown() {
        // Grants the notification permission and sets Remote Config so that a connect goes through
        // the VLESS protocol.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Firebase.remoteConfig.setDefaultsAsync(mapOf("is_vpn_protocol_selector_enabled" to true, "default_vpn_protocol" to "vless"))
        val scenario = launchMain("vless.leaving@example.com".also { signInAccount(it) })
        click(string(R.string.connect_button_sate_connect))
        giveVpnConsent(scenario)
        // Runs the tunnel service the connect asked for and returns its Robolectric controller, so
        // later commands can be delivered to the same instance.
        val xray = runStartedService(XrayVpnService::class.java)
        waitFor(string(R.string.connect_button_sate_disconnect))

        clickIconButton()
        scrollClick(string(R.string.profile_menu_logout_label))
        clickInDialog(string(R.string.profile_logout_dialog_confirm))

        // Logout sends the running service a start intent. The test waits until Robolectric has
        // recorded it and then hands that intent to the service with start id 2.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        xray.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // The service must have called stopSelf on receiving the logout's intent.
        assertTrue(shadowOf(xray.get()).isStoppedBySelf)
    }

    @Test
    fun logoutWithAnotherProductActiveClearsTheSessionAndRestartsTheProgram() {
        activateProduct("vpneko")
        openProfile("other.product@example.com")
        scrollClick(string(R.string.profile_menu_logout_label))
        clickInDialog(string(R.string.profile_logout_dialog_confirm))

        // The view model emits the restart once it resumes on the main looper, which compose's wait leaves alone while idle.
        waitUntil {
            // generateSequence drains the queue of started activities until it returns null or a
            // RestartActivity intent turns up. Each poll consumes what it reads.
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == RestartActivity::class.java.name }
        }
        // The stored request id must be cleared by the logout.
        assertNull(runBlocking { koinGet<DataStoreRepository>().getRequestId() })
    }

    @Test
    fun paymentButtonOpensThePaymentWithTheAccountsLink() {
        // A null install source means the app was not installed from Play, so the payment opens as
        // a web page.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val email = "buyer@example.com"
        val scenario = openProfile(email)
        scrollClick(string(R.string.profile_choose_subscription_button_label))

        // A local recursive search that returns the first WebView in a depth-first walk of the
        // view tree, or null.
        fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() }
        }
        var loaded: String? = null
        waitUntil {
            // The tree is read inside onActivity on the main thread, and the result leaves through
            // the captured variable.
            scenario.onActivity { loaded = it.window.decorView.webView()?.let { view -> shadowOf(view).lastLoadedUrl } }
            loaded != null
        }
        // The payment URL is built from the server's base URL and the account's publicRequestId.
        assertEquals("${server.baseUrl}/pay/${server.backend.accountByEmail(email)!!.publicRequestId}", loaded)
    }

    @Test
    fun switchingProtocolWhileConnectedAsksFirstAndOnlyConfirmStopsTheTunnelAndSavesTheMode() {
        // A null prepare result means VPN consent is already granted, so connect starts the tunnel
        // without a consent screen.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startSignedIn("switcher@example.com", mapOf("is_vpn_protocol_selector_enabled" to true))
        click(string(R.string.connect_button_sate_connect))
        waitFor(string(R.string.connect_button_sate_disconnect))
        clickIconButton()

        openProtocolMenu()
        click(ProtocolMode.VLESS.name)
        // Cancelling must leave the tunnel up and the stored mode at AUTO.
        clickInDialog(string(R.string.profile_protocol_change_cancel))
        assertEquals(VpnTunnelState.UP, koinGet<VpnTunnelManager>().tunnelState.value)
        assertEquals(ProtocolMode.AUTO, runBlocking { koinGet<DataStoreRepository>().getVpnProtocolMode() })

        // The menu is opened again, because choosing an item closed it.
        openProtocolMenu()
        click(ProtocolMode.VLESS.name)
        clickInDialog(string(R.string.profile_protocol_change_confirm))

        waitFor(ProtocolMode.VLESS.name)
        // Confirming stops the tunnel, and the new mode is saved.
        waitUntil { koinGet<VpnTunnelManager>().tunnelState.value == VpnTunnelState.DOWN }
        assertEquals(ProtocolMode.VLESS, runBlocking { koinGet<DataStoreRepository>().getVpnProtocolMode() })
    }

    @Test
    fun accountErrorShowsRetryAndUnreadableReferralConfigHidesTheCard() {
        val email = "offline@example.com"
        // A referral config holding only isEnabled, with which the card must not show: the test
        // later checks that the invite code is absent.
        startSignedIn(email, mapOf("referral_program_config" to "{\"isEnabled\":true}"))
        // Stopping the server before opening the profile makes the account request fail, so the
        // error state shows.
        server.stop()
        clickIconButton()
        waitFor(string(R.string.profile_error_title))

        // With the server back up, retry loads the account and the trial status appears.
        server.start()
        click(string(R.string.profile_error_retry_button_label))
        waitFor(string(R.string.profile_status_trial_label))
        val code = server.backend.accountByEmail(email)!!.inviteCode
        assertFalse(screenTexts().contains(code))
    }
}
