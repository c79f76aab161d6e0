package online.calsarex.client.android.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.core.productconfig.DynamicBrandingSupport
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl
import online.calsarex.client.android.core.restart.RestartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R
import stubs.server.renderAwgConfig

/**
 * The magic-code login: a code the server made for an account signs in to the product it names.
 * The magic-code screen is the login of the Ulta product, which a build reaches only when its
 * flavor takes other products' keys (this build's "uboost" does not: DynamicBrandingSupport), so
 * the tests start the program as such a flavor with Ulta activated earlier.
 */
@RunWith(RobolectricTestRunner::class)
class MagicCodeTest : ProgramTest() {
    /** An account whose trial started on the web side; returns its request id. */
    private fun account(email: String): String = server.backend.requestEmailVerification(email, null)
        .also { server.backend.checkEmailOtp(email, server.backend.lastOneTimeCode(email)) }

    private fun launchAtMagicCode() {
        activateProduct("ulta")
        runBlocking { koinGet<DataStoreRepository>().toggleFirstStartFlag() }
        launch()
        waitFor(string(R.string.enter_magic_code_title))
    }

    private fun enterCode(code: String) {
        val field = compose.onAllNodes(hasSetTextAction())[0]
        field.performTextClearance()
        field.performTextInput(code)
        click(string(R.string.enter_magic_code_continue))
    }

    private fun waitForRestart() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil {
            generateSequence { app.nextStartedActivity }.any { it.component?.className == RestartActivity::class.java.name }
        }
    }

    private fun storedProduct() = runBlocking { koinGet<ProductConfigStoreImpl>().read()?.productDescription }

    private fun storedRequestId() = runBlocking { koinGet<DataStoreRepository>().getRequestId() }

    @Test
    fun codeOfTheActiveProductSignsInToMain() {
        val requestId = account("magic.user@example.com")
        launchAtMagicCode()
        enterCode(server.magicCode(requestId, "ulta"))

        waitFor(string(R.string.connect_button_sate_connect))
        assertEquals(requestId, storedRequestId())
        assertEquals("ulta", storedProduct())
    }

    @Test
    fun codeOfAnotherProductStoresItAndRestartsTheProcess() {
        val requestId = account("other.brand@example.com")
        launchAtMagicCode()
        enterCode(server.magicCode(requestId, "vpneko"))

        waitForRestart()
        assertEquals("vpneko", storedProduct())
        assertEquals(requestId, storedRequestId())
    }

    @Test
    fun invalidCodesShowTheirErrorAndKeepTheActiveProduct() {
        launchAtMagicCode()
        // Neither a key nor an AWG config.
        enterCode("not a key")
        waitFor(string(R.string.error_invalid_code))

        // Another product's key while the server wants a newer app: the activation is rolled back.
        val code = server.magicCode(account("old.app@example.com"), "vpneko")
        server.backend.requiredAppVersion = "999"
        enterCode(code)
        waitUntil { compose.onAllNodes(hasText(string(R.string.enter_magic_code_title))).fetchSemanticsNodes().isEmpty() }
        assertNull(storedRequestId())
        assertEquals("ulta", storedProduct())
        val identity = koinGet<ActiveProductConfigProvider>().getProductConfig()?.identity as ProductIdentity.Known
        assertEquals(ProductId.ULTA, identity.id)
    }

    @Test
    fun rawAwgConfigSignsInWithAStaticConfig() {
        val (_, peer, vpnServer) = server.backend.premiumConfig(account("raw@example.com"), "standard", null, "another-device", false)
        val rawConfig = renderAwgConfig(peer, vpnServer, 1.5)
        launchAtMagicCode()
        enterCode(rawConfig)

        // The config keeps this build's product, which replaces the Ulta one stored: a restart.
        waitForRestart()
        assertEquals(rawConfig.trim(), runBlocking { koinGet<DataStoreRepository>().getStaticAuthConfig() })
        assertEquals("uboost", storedProduct())
        assertNull(storedRequestId())
        // The program again: the static config's session goes to main.
        launch()
        waitFor(string(R.string.connect_button_sate_connect))
    }

    /**
     * A brand's onboarding and main follow the build's flavor (BuildFlavor), its login the stored product: a new
     * user of a VPNeko build that takes other products' keys, with Ulta active, walks VPNeko's onboarding, the
     * magic-code login, where a VPNeko code restarts the program, and then VPNeko's main.
     */
    @Test
    fun aNewUserWalksTheBrandsOnboardingLoginAndAfterTheRestartItsMain() {
        val requestId = account("new.brand@example.com")
        activateProduct("ulta", ProductId.VPNEKO)
        launch().use {
            waitFor(string(R.string.page_1_title))
            click(string(R.string.onboarding_button_next_label))
            waitFor(string(R.string.page_2_title))
            click(string(R.string.onboarding_button_next_label))
            waitFor(string(R.string.enter_magic_code_title))
            enterCode(server.magicCode(requestId, "vpneko"))
            waitForRestart()
        }
        // The program again, with the stored product active and the session the code stored.
        launch().use {
            click(string(R.string.main_premium_applied_notification_button_label))
            waitFor(string(R.string.dialog_agree_button_label))
        }
        assertEquals("vpneko", storedProduct())
        assertEquals(requestId, storedRequestId())
    }
}
