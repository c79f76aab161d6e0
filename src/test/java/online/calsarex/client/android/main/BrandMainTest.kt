package online.calsarex.client.android.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.test.core.app.ApplicationProvider
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.tunnel.ConnectionService
import org.amnezia.awg.backend.GoBackend
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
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

    private fun waitForEnabled(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun vpnekoMainShowsItsNoticesAndConnects() {
        val email = "neko@example.com"
        signIn(email)
        server.backend.checkEmailOtp(email, server.backend.lastOneTimeCode(email))
        val scenario = launchAs(ProductId.VPNEKO)

        // A trial's first session opens with the premium-applied notice, then asks to accept the policies.
        click(string(R.string.main_premium_applied_notification_button_label))
        click(string(R.string.dialog_agree_button_label))
        waitForEnabled(string(R.string.main_connect_label))
        click(string(R.string.main_connect_label))
        scenario.onActivity { activity ->
            val consent = shadowOf(activity).nextStartedActivityForResult
            ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        }
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(ConnectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        waitFor(string(R.string.main_connected_label))
        assertNotNull(koinGet<GoBackend>().currentTunnel)
    }
}
