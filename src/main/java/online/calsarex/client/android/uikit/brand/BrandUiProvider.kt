/*
 * Builds the Compose brand theme for the active product. current() follows the same path as
 * BrandImageProvider: a missing config falls back to the flavor's identity, a StaticAwgConfig
 * login forces ulta(), and otherwise resolveIdentity maps the identity to a theme. UBOOST and ULTA
 * come ready-made from BrandUiRegistry. NARUZHU and SOTKA are assembled here on each call from a
 * color scheme, text styles and metrics, passed through BrandUiRegistry.brandTheme.
 */
package online.calsarex.client.android.uikit.brand

import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.KnownProducts
import awg.share.product.config.LoginType
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity

import online.calsarex.client.android.uikit.PlexMono
import online.calsarex.client.android.uikit.PressStart
import online.calsarex.client.android.uikit.SotkaTypography
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.defaultBrandTextStyles

import st.uboo.android.client.R

class BrandUiProvider(
    private val activeProductConfigProvider: ActiveProductConfigProvider,
    private val brandUiRegistry: BrandUiRegistry,
    private val products: KnownProducts,
) {
    /**
     * Because the null check comes first, the login type is only read when a config exists. The
     * identity inside a StaticAwgConfig config is then ignored.
     */
    fun current(): BrandUiTheme {
        val config = activeProductConfigProvider.getProductConfig() ?: return resolveIdentity(products.byFlavor())
        return if (config.loginType is LoginType.StaticAwgConfig) {
            brandUiRegistry.ulta()
        } else {
            resolveIdentity(config.identity)
        }
    }

    /**
     * The fallbacks differ by case: a known id outside targetProductIds gets uboost(), while an
     * UnknownFlavor gets ulta().
     */
    fun resolveIdentity(identity: ProductIdentity): BrandUiTheme = when (identity) {
        is ProductIdentity.Known -> if (identity.id in BrandUiRegistry.targetProductIds) {
            when (identity.id) {
                ProductId.NARUZHU -> {
                    // Only the listed roles are set, and darkColorScheme supplies the rest.
                    // tertiary matters beyond the scheme, because brandTheme copies it into the
                    // connect colors.
                    val scheme = darkColorScheme(
                        primary = Color(0xFFFFD600),
                        onPrimary = Color(0xFF000000),
                        secondary = Color(0xFFFFFFFF),
                        onSecondary = Color(0xFF000000),
                        tertiary = Color(0xFF121212),
                        onTertiary = Color(0xFFBDBDBD),
                        tertiaryContainer = Color(0xFF121212),
                        onTertiaryContainer = Color(0xFFBDBDBD),
                        background = Color(0xFF000000),
                        onBackground = Color(0xFFFFFFFF),
                    )
                    // NARUZHU passes all six Dp sizes: 4.dp for the first four and 12.dp for the
                    // connected and disconnected icons, with usePixelUi left false. All four
                    // subscription colors reuse onBackground, and useLightSystemBars is false.
                    BrandUiRegistry.brandTheme(
                        colorScheme = scheme,
                        logo = R.drawable.brand_logo_naruzhu,
                        typography = Typography(),
                        textStyles = defaultBrandTextStyles(),
                        metrics = brandUiRegistry.brandMetrics(
                            connectSize = 4.dp,
                            mainBottomInset = 4.dp,
                            intentBottomMargin = 4.dp,
                            connectIconSize = 4.dp,
                            connectedIconSize = 12.dp,
                            disconnectedIconSize = 12.dp,
                        ),
                        connectContainer = Color(0xFFFFFFFF),
                        connectBorder = Color(0xFFFFD600),
                        subscription = BrandSubscriptionColors(
                            scheme.onBackground,
                            scheme.onBackground,
                            scheme.onBackground,
                            scheme.onBackground,
                        ),
                        useLightSystemBars = false,
                    )
                }
                // UBOOST and ULTA reuse the registry themes, so their values are kept in one
                // place.
                ProductId.UBOOST -> brandUiRegistry.uboost()
                ProductId.ULTA -> brandUiRegistry.ulta()
                // SOTKA is the only light scheme among these themes, and it is the only branch
                // that sets useLightSystemBars to true.
                ProductId.SOTKA -> {
                    // tertiary, not the transparent tertiaryContainer, is what brandTheme copies
                    // into the third connect color, so that slot gets VpnnPalette.White here.
                    val scheme = lightColorScheme(
                        primary = VpnnPalette.Yellow,
                        onPrimary = VpnnPalette.Black,
                        secondary = VpnnPalette.White,
                        onSecondary = VpnnPalette.Black,
                        tertiary = VpnnPalette.White,
                        onTertiary = VpnnPalette.Black,
                        tertiaryContainer = Color.Transparent,
                        onTertiaryContainer = Color(0xFF2A2A2A),
                        background = VpnnPalette.White,
                        onBackground = VpnnPalette.Black,
                    )
                    // The four BrandTextStyles are passed by position, so their order must match
                    // that constructor. The first is PressStart at 24.sp with a shadow offset of 2
                    // by 2, the middle two are PlexMono at 16.sp with W500 and W700, and the last
                    // is PressStart at 16.sp. The metrics set the first three sizes to 50.dp, keep
                    // 16.dp icons and turn usePixelUi on.
                    BrandUiRegistry.brandTheme(
                        colorScheme = scheme,
                        logo = R.drawable.brand_logo_sotka,
                        typography = SotkaTypography,
                        textStyles = BrandTextStyles(
                            TextStyle(
                                fontSize = 24.sp,
                                fontFamily = PressStart,
                                shadow = Shadow(color = Color.Black, offset = Offset(2f, 2f)),
                            ),
                            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = PlexMono),
                            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, fontFamily = PlexMono),
                            TextStyle(fontSize = 16.sp, fontFamily = PressStart),
                        ),
                        metrics = brandUiRegistry.brandMetrics(
                            connectSize = 50.dp,
                            mainBottomInset = 50.dp,
                            intentBottomMargin = 50.dp,
                            usePixelUi = true,
                        ),
                        connectContainer = VpnnPalette.Black,
                        connectBorder = VpnnPalette.Yellow,
                        subscription = BrandSubscriptionColors(
                            scheme.onBackground,
                            scheme.onBackground,
                            scheme.onBackground,
                            scheme.onBackground,
                        ),
                        useLightSystemBars = true,
                    )
                }
                else -> brandUiRegistry.uboost()
            }
        } else {
            // Known products without their own brand use the uboost theme.
            brandUiRegistry.uboost()
        }
        is ProductIdentity.UnknownFlavor -> brandUiRegistry.ulta()
    }
}
