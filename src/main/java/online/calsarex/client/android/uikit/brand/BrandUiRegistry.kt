/*
 * Defines the ready-made uboost and ulta themes and the helpers that every theme here goes
 * through. brandMetrics fills BrandMetrics with 16.dp icon sizes and usePixelUi off unless told
 * otherwise. brandTheme turns flat color arguments into a BrandUiTheme and derives the connect
 * colors from the scheme. targetProductIds is the set that both providers test before branching on
 * an id.
 */
package online.calsarex.client.android.uikit.brand

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import awg.share.product.config.ProductId

import online.calsarex.client.android.uikit.UltaTypography
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.defaultBrandTextStyles

import st.uboo.android.client.R

/**
 * Holds no state, so any instance, including the one LocalBrandUiTheme creates for its default,
 * builds the same values.
 */
class BrandUiRegistry {
    /**
     * The positional brandMetrics call gives connectSize 24.dp, mainBottomInset 24.dp and
     * intentBottomMargin 50.dp, with 16.dp icons. All four subscription colors share one fixed
     * value, where the other themes use onBackground.
     */
    fun uboost(): BrandUiTheme = brandTheme(
        colorScheme = darkColorScheme(
            primary = VpnnPalette.Red,
            onPrimary = VpnnPalette.White,
            secondary = VpnnPalette.White,
            onSecondary = VpnnPalette.Black,
            tertiary = VpnnPalette.DarkGray,
            onTertiary = VpnnPalette.White,
            tertiaryContainer = VpnnPalette.DarkGray,
            onTertiaryContainer = VpnnPalette.White,
            background = VpnnPalette.Black,
            onBackground = VpnnPalette.White,
        ),
        logo = R.drawable.brand_logo_uboost,
        typography = UltaTypography,
        textStyles = defaultBrandTextStyles(),
        metrics = brandMetrics(24.dp, 24.dp, 50.dp),
        connectContainer = VpnnPalette.White,
        connectBorder = VpnnPalette.Red,
        subscription = BrandSubscriptionColors(
            Color(0xFF8F8F8F),
            Color(0xFF8F8F8F),
            Color(0xFF8F8F8F),
            Color(0xFF8F8F8F),
        ),
        useLightSystemBars = false,
    )

    /**
     * This theme is also the fallback for StaticAwgConfig logins and unknown flavors. It differs
     * from uboost() in primary, logo, connect border and subscription colors, and in its first two
     * metrics, 50.dp instead of 24.dp.
     */
    fun ulta(): BrandUiTheme {
        val scheme = darkColorScheme(
            primary = VpnnPalette.White,
            onPrimary = VpnnPalette.Black,
            secondary = VpnnPalette.White,
            onSecondary = VpnnPalette.Black,
            tertiary = VpnnPalette.DarkGray,
            onTertiary = VpnnPalette.White,
            tertiaryContainer = VpnnPalette.DarkGray,
            onTertiaryContainer = VpnnPalette.White,
            background = VpnnPalette.Black,
            onBackground = VpnnPalette.White,
        )
        return brandTheme(
            colorScheme = scheme,
            logo = R.drawable.brand_logo_ulta,
            typography = UltaTypography,
            textStyles = defaultBrandTextStyles(),
            metrics = brandMetrics(50.dp, 50.dp, 50.dp),
            connectContainer = VpnnPalette.White,
            connectBorder = VpnnPalette.Blue,
            subscription = BrandSubscriptionColors(
                scheme.onBackground,
                scheme.onBackground,
                scheme.onBackground,
                scheme.onBackground,
            ),
            useLightSystemBars = false,
        )
    }

    /**
     * Arguments reach BrandMetrics by position, and connectIconSize comes before usePixelUi.
     * Reordering that constructor could bind these Dp values to other fields without a compile
     * error.
     */
    fun brandMetrics(
        connectSize: Dp,
        mainBottomInset: Dp,
        intentBottomMargin: Dp,
        connectIconSize: Dp = 16.dp,
        usePixelUi: Boolean = false,
        connectedIconSize: Dp = 16.dp,
        disconnectedIconSize: Dp = 16.dp,
    ): BrandMetrics = BrandMetrics(
        connectSize,
        mainBottomInset,
        intentBottomMargin,
        connectIconSize,
        usePixelUi,
        connectedIconSize,
        disconnectedIconSize,
    )

    /**
     * Both providers check this set before branching on the id, so a new branded product needs its
     * id here as well as a branch in each provider.
     */
    companion object {
        // Products that have a brand look of their own.
        @JvmField
        val targetProductIds: Set<ProductId> = setOf(
            ProductId.NARUZHU,
            ProductId.UBOOST,
            ProductId.ULTA,
            ProductId.SOTKA,
        )

        // In the connect colors, connectContainer fills the first and fourth slots, connectBorder
        // the second, and the scheme's tertiary the third. For uboost() that third slot is
        // VpnnPalette.DarkGray.
        fun brandTheme(
            colorScheme: ColorScheme,
            logo: Int,
            typography: Typography,
            textStyles: BrandTextStyles,
            metrics: BrandMetrics,
            connectContainer: Color,
            connectBorder: Color,
            subscription: BrandSubscriptionColors,
            useLightSystemBars: Boolean,
        ): BrandUiTheme = BrandUiTheme(
            colorScheme = colorScheme,
            logo = logo,
            useLightSystemBars = useLightSystemBars,
            typography = typography,
            textStyles = textStyles,
            metrics = metrics,
            connect = BrandConnectColors(
                connectContainer,
                connectBorder,
                colorScheme.tertiary,
                connectContainer,
            ),
            subscription = subscription,
        )
    }
}
