/*
 * Wraps content in MaterialTheme with a fixed dark color scheme. Outside the layout preview, it
 * also paints the host Activity's status bar in the scheme's background color.
 */
package online.calsarex.client.android.uikit

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

@Composable
fun BaseTheme(content: @Composable () -> Unit) {
    val colorScheme = VpnnColorScheme
    val view = LocalView.current
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the status bar color is applied
        // again on every recomposition.
        SideEffect {
            // The view's context must be an Activity, or this cast throws.
            val window = (view.context as Activity).window
            window.statusBarColor = VpnnColorScheme.background.toArgb()
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}

/**
 * Only the roles listed here are overridden; every other role keeps its darkColorScheme default.
 */
val VpnnColorScheme = darkColorScheme(
    primary = Red,
    onPrimary = White,
    secondary = White,
    onSecondary = Black,
    tertiary = DarkGray,
    onTertiary = White,
    background = Black,
    onBackground = White,
    surface = DarkGray,
    onSurface = LightGray,
)
