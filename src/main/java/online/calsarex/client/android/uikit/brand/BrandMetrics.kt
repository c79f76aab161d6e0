package online.calsarex.client.android.uikit.brand

import androidx.compose.ui.unit.Dp

/**
 * Size and shape settings for branded widgets, in dp.
 */
data class BrandMetrics(
    val accentButtonRadius: Dp,
    val secondButtonRadius: Dp,
    val tertiaryButtonRadius: Dp,
    val widgetRadius: Dp,
    val isSquareButtons: Boolean,
    val accentButtonPaddingHorizontal: Dp,
    val accentButtonPaddingVertical: Dp,
)
