package online.calsarex.client.android.onboarding

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductId
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.ProgramTest
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import st.uboo.android.client.R

/** A new user's first start shows the onboarding of the build's flavor (BuildFlavor): its pages and their actions. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : ProgramTest() {
    /** Starts the program as [product]'s build: the build value and what Koin builds from it. */
    private fun launchAs(product: ProductId) = run {
        loadKoinModules(module {
            single { BuildFlavor(product) }
            single { ProductNavigationPolicy(get()) }
            single { OnboardingScreenProvider(get()) }
        })
        launch()
    }

    private fun waitForAll(vararg ids: Int) = ids.forEach { waitFor(string(it)) }

    /** The link of the Telegram view the page asked the system to open. */
    private fun openedLink() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.data?.toString()

    @Test
    fun eachFlavorsOnboardingShowsItsPagesAndActions() {
        // Default (this build's uboost): the header's Telegram widget opens the channel, next shows the second page.
        launchAs(ProductId.UBOOST).use {
            waitForAll(R.string.page_1_title, R.string.page_1_content)
            click(string(R.string.profile_telegram_widget_label))
            waitUntil { openedLink() == "https://t.me/example_channel" }
            click(string(R.string.page_1_b_next))
            waitForAll(R.string.page_2_title, R.string.page_2_content)
        }
        // The pagers of VPNeko and Nazarlink (without the default page's header): next scrolls to the second page.
        for ((product, next) in listOf(ProductId.VPNEKO to R.string.onboarding_button_next_label, ProductId.NAZARLINK to R.string.page_1_b_next)) {
            launchAs(product).use {
                waitForAll(R.string.page_1_title, R.string.page_1_content)
                assertFalse(string(R.string.profile_telegram_widget_label) in screenTexts())
                click(string(next))
                waitForAll(R.string.page_2_title, R.string.page_2_content)
            }
        }
        // Ulta: one page, whose key-bot button opens the bot.
        launchAs(ProductId.ULTA).use {
            waitForAll(R.string.page_magic_title, R.string.page_magic_content)
            click(string(R.string.page_magic_b_key_bot))
            waitUntil { openedLink() == "https://t.me/example_key_bot" }
        }
        // Peremen: two pages, then the page with login, whose "later" goes on as a guest to Peremen's main.
        launchAs(ProductId.PEREMEN).use {
            waitForAll(R.string.page_1_title, R.string.page_1_content)
            click(string(R.string.page_1_b_next))
            waitFor(string(R.string.page_2_title))
            click(string(R.string.page_2_b_next))
            waitForAll(R.string.peremen_onboarding_page_3_title, R.string.peremen_premium_ad_feature_1)
            click(string(R.string.peremen_onboarding_page_3_button_later))
            waitFor(string(R.string.peremen_premium_ad_skip_button_label))
            assertTrue(runBlocking { koinGet<GuestRoleUseCase>().isGuestMode() })
        }
        // Sotka: one page, whose next ends the onboarding at the login.
        launchAs(ProductId.SOTKA).use {
            waitForAll(R.string.sotka_title, R.string.sotka_content)
            click(string(R.string.sotka_b_next))
            waitFor(string(R.string.enter_email_send_button))
        }
    }
}
