package online.calsarex.client.android.uikit.brand

import androidx.compose.ui.graphics.Color

/**
 * Value holder for the connect control's colors, compared by value rather than identity.
 */
data class BrandConnectColors(
    val connected: Color,
    val disconnected: Color,
    val disabled: Color,
    val loaderTint: Color,
)
