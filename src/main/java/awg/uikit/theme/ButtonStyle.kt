package awg.uikit.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import online.calsarex.client.android.uikit.buttonText

/**
 * How a styled button draws its label.
 */
interface ButtonStyle {
    @Composable
    fun getTextStyle(): TextStyle
}

/**
 * The tertiary styled button, labelled in the theme's button text style.
 */
class TertiaryButtonStyle : ButtonStyle {
    @Composable
    override fun getTextStyle(): TextStyle = MaterialTheme.typography.buttonText
}
