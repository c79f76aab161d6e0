/*
 * Holds the drawable resource ids for brand artwork and exposes a static Compose local whose
 * default comes from BrandImageRegistry.
 */
package online.calsarex.client.android.uikit.brand

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf

import st.uboo.android.client.R

data class BrandImages @JvmOverloads constructor(
    @DrawableRes val onboardingHero1: Int,
    @DrawableRes val onboardingHero3: Int,
    @DrawableRes val avatarGuest: Int,
    @DrawableRes val avatarTrial: Int,
    @DrawableRes val avatarPremium: Int,
    @DrawableRes val avatarExpired: Int,
    @DrawableRes val topBarProfile: Int,
    @DrawableRes val onboardingHero2: Int = R.drawable.ic_onboarding_logo_2,
    @DrawableRes val enterKeyHero: Int = R.drawable.ic_enter_key_logo,
    @DrawableRes val keyRebindHero: Int = R.drawable.ic_key_rebind_logo,
)

// Supplies the default value when none is provided
@JvmField
val LocalBrandImages = staticCompositionLocalOf { BrandImageRegistry().defaults() }
