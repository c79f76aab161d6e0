package online.calsarex.client.android.uikit

import androidx.compose.ui.graphics.Color

/**
 * Entries are Compose Colors built from 0xAARRGGBB values; each has alpha FF, so all
 * are fully opaque.
 */
object VpnnPalette {

    val White = Color(0xFFFFFFFF)

    val Black = Color(0xFF151515)

    val DarkGray = Color(0xFF212121)

    val LightGray = Color(0xFF909090)

    val Red = Color(0xFFFF0000)

    val GrayText = Color(0xFF8A8A8A)

    val Yellow = Color(0xFFFFDA00)

    val Blue = Color(0xFF1F36E5)

    val Green = Color(0xFF00C853)

}
