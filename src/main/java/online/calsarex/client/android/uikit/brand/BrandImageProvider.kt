/*
 * Chooses the drawable ids for brand artwork from the active product config. current() reads the
 * config, falls back to the flavor's identity when there is none, and passes the identity to
 * resolveIdentity. resolveIdentity starts every result from registry.defaults() and overrides only
 * the fields a product changes. Every case that BrandUiProvider answers with ulta() gets the plain
 * defaults here, so images and theme stay paired.
 */
package online.calsarex.client.android.uikit.brand

import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.KnownProducts
import awg.share.product.config.LoginType
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity

import st.uboo.android.client.R

class BrandImageProvider(
    private val activeProductConfigProvider: ActiveProductConfigProvider,
    private val registry: BrandImageRegistry,
    private val products: KnownProducts,
) {
    /**
     * The null check runs before the login type is read. A StaticAwgConfig login returns the
     * defaults whatever identity the config names.
     */
    fun current(): BrandImages {
        val config = activeProductConfigProvider.getProductConfig()
            ?: return resolveIdentity(products.byFlavor())
        if (config.loginType is LoginType.StaticAwgConfig) return registry.defaults()
        return resolveIdentity(config.identity)
    }

    /**
     * SOTKA, for example, replaces only onboardingHero3 and keeps the other nine fields from the
     * defaults. Known ids outside targetProductIds take the same six uboost overrides as UBOOST.
     */
    fun resolveIdentity(identity: ProductIdentity): BrandImages = when (identity) {
        is ProductIdentity.Known -> if (identity.id in BrandUiRegistry.targetProductIds) {
            when (identity.id) {
                ProductId.NARUZHU -> registry.defaults().copy(onboardingHero1 = R.drawable.brand_onboarding1_naruzhu)
                ProductId.UBOOST -> registry.defaults().copy(
                    onboardingHero1 = R.drawable.brand_onboarding1_uboost,
                    avatarGuest = R.drawable.brand_avatar_guest_uboost,
                    avatarTrial = R.drawable.brand_avatar_trial_uboost,
                    avatarPremium = R.drawable.brand_avatar_premium_uboost,
                    avatarExpired = R.drawable.brand_avatar_expired_uboost,
                    topBarProfile = R.drawable.brand_top_bar_profile_uboost,
                )
                ProductId.ULTA -> registry.defaults()
                ProductId.SOTKA -> registry.defaults().copy(onboardingHero3 = R.drawable.brand_onboarding3_sotka)
                else -> registry.defaults()
            }
        } else {
            // Known products without their own brand use the uboost images.
            registry.defaults().copy(
                onboardingHero1 = R.drawable.brand_onboarding1_uboost,
                avatarGuest = R.drawable.brand_avatar_guest_uboost,
                avatarTrial = R.drawable.brand_avatar_trial_uboost,
                avatarPremium = R.drawable.brand_avatar_premium_uboost,
                avatarExpired = R.drawable.brand_avatar_expired_uboost,
                topBarProfile = R.drawable.brand_top_bar_profile_uboost,
            )
        }
        is ProductIdentity.UnknownFlavor -> registry.defaults()
    }
}
