package vpn.uikit.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The card border is borderColor, or focusColor while the card is selected.
 */
data class TariffCardStyle(
    val borderColor: Color,
    val focusColor: Color,
    val shape: Shape,
)
