/*
 * Wraps app content in the brand theme. It picks a BrandUiTheme and BrandImages and publishes both
 * through composition locals. It also sets the system bar icon contrast and applies the theme's
 * Material colors and typography. In inspection mode (previews) it uses a fixed registry theme and
 * fixed drawables; otherwise both come from providers resolved from the current Koin scope.
 * Anything reading LocalBrandUiTheme or LocalBrandImages must sit under this call.
 */
package online.calsarex.client.android.uikit

import android.app.Activity
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import online.calsarex.client.android.uikit.brand.BrandImageProvider
import online.calsarex.client.android.uikit.brand.BrandImages
import online.calsarex.client.android.uikit.brand.BrandUiProvider
import online.calsarex.client.android.uikit.brand.BrandUiRegistry
import online.calsarex.client.android.uikit.brand.BrandUiTheme
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import org.koin.compose.currentKoinScope
import st.uboo.android.client.R

@Composable
fun BaseTheme(
    impl: @Composable () -> Unit
) {
        val inspectionMode = LocalInspectionMode.current
        val theme = if (inspectionMode) {
            BrandUiRegistry().ulta()
        } else {
            val koinScope = currentKoinScope()
            // The provider is looked up once per Koin scope and cached, but current() is still
            // called on every recomposition, so the theme can change without a new lookup.
            val themeProvider = remember(koinScope) { koinScope.get<BrandUiProvider>() }
            themeProvider.current()
        }
        val images: BrandImages
        // Reads the same inspection flag as above, so the theme and the images always come from
        // the same source.
        if (LocalInspectionMode.current) {
            images = BrandImages(
                R.drawable.ic_onboarding_logo_1,
                R.drawable.ic_onboarding_logo_3,
                R.drawable.ic_user_avatar_placeholder_guest,
                R.drawable.ic_user_avatar_placeholder_trial,
                R.drawable.ic_user_avatar_placeholder_premium,
                R.drawable.ic_user_avatar_placeholder_expired,
                R.drawable.ic_top_bar_profile
            )
        } else {
            val koinScope = currentKoinScope()
            val imageProvider = remember(koinScope) { koinScope.get<BrandImageProvider>() }
            images = imageProvider.current()
        }
        val view = LocalView.current
        // The view effect runs only outside edit mode.
        if (!view.isInEditMode) {
                // SideEffect runs it after each composition that is applied.
            SideEffect { ViewThemeEffect(view, theme) }
        }
        CompositionLocalProvider(
                LocalBrandUiTheme provides theme,
                LocalBrandImages provides images
        ) {
            ThemeContent(theme, impl)
        }
}

/**
 * Makes the system bars' icons light or dark as the brand theme asks.
 */
private fun ViewThemeEffect(view: View, theme: BrandUiTheme) {
    // A view whose context is not an Activity itself, such as a wrapped context, yields no window
    // here, and the bars are left unchanged.
    val window = (view.context as? Activity)?.window ?: return
    val controller = WindowCompat.getInsetsController(window, view)
    controller.isAppearanceLightStatusBars = theme.useLightSystemBars
    controller.isAppearanceLightNavigationBars = theme.useLightSystemBars
}

/**
 * The brand's color scheme and typography around the content.
 */
@Composable
private fun ThemeContent(theme: BrandUiTheme, impl: @Composable () -> Unit) {
    MaterialTheme(colorScheme = theme.colorScheme, typography = theme.typography, content = impl)
}
