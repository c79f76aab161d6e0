/*
 * Bundles every brand setting a screen reads and provides a static Compose local whose default is
 * the ulta() theme.
 */
package online.calsarex.client.android.uikit.brand

import androidx.annotation.DrawableRes
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Instances here come from BrandUiRegistry.brandTheme, which derives connect from colorScheme.
 */
data class BrandUiTheme(
    val colorScheme: ColorScheme,
    @DrawableRes val logo: Int,
    val useLightSystemBars: Boolean,
    val typography: Typography,
    val textStyles: BrandTextStyles,
    val metrics: BrandMetrics,
    val connect: BrandConnectColors,
    val subscription: BrandSubscriptionColors,
)

// Supplies the default value when none is provided
@JvmField
val LocalBrandUiTheme = staticCompositionLocalOf { BrandUiRegistry().ulta() }
