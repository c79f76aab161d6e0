package online.calsarex.client.android.uikit.brand

import androidx.compose.ui.graphics.Color

/**
 * Colors for each subscription state, compared by value.
 */
data class BrandSubscriptionColors(
    val guest: Color,
    val premium: Color,
    val trial: Color,
    val expired: Color,
)
