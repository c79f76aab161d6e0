package vpn.uikit.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The parameter order differs from the field order, so check the positions when adding a call.
 */
data class TariffSwitcherStyle(
    val selectedColor: Color,
    val defaultColor: Color,
    val selectedTextColor: Color,
    val defaultTextColor: Color,
    val focusColor: Color,
    val textStyle: TextStyle,
) {
    companion object {
        // Each value is a 32-bit ARGB word, and all are at least 4278190080 (0xFF000000), so every
        // color is fully opaque.
        // Color.Red goes in as focusColor.
        @JvmField
        val DEFAULT = TariffSwitcherStyle(Color(4283190348L), Color(4280953386L), Color(4294967295L), Color(4287598479L), Color.Red, TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(500)))
    }
}
