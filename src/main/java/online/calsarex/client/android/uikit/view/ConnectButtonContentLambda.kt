/*
 * Draws the inner content of the connect button, packaged as a class whose invoke() is composable,
 * so every input is fixed when the instance is built. While the Boolean state is true, it also
 * shows a dialog. That dialog's confirm button runs OpenSettingsAction, and its other exits clear
 * the flag. For any connection state other than TOGGLE, it draws a start or stop icon, a label and
 * an optional timer line. For TOGGLE it draws only a tinted Lottie animation.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme

import st.uboo.android.client.R

import vpn.util.formatTimeToMinutesSeconds

/**
 * Every parameter except state is a plain val that is read once per composition, so a change
 * reaches the screen only through a new instance. State is observable, so writing to it recomposes
 * this content.
 */
internal class ConnectButtonContentLambda(
    private val state: MutableState<Boolean>,
    private val activity: SingleActivity,
    private val connectionState: ConnectionState,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val showText: Boolean,
    private val textRes: Int,
    private val text: String,
    private val timerSeconds: Int,
    private val lottieColor: Color
) {
    @Composable
    operator fun invoke() {
        // Offered after the notification permission was denied: leads the user to the app settings
        if (state.value) {
            // Both ways of dismissing, tapping outside and pressing Cancel, set the flag to false,
            // and the dialog disappears on the next recomposition.
            AlertDialog(
                onDismissRequest = { state.value = false },
                confirmButton = {
                    TextButton(onClick = OpenSettingsAction(state, activity)) {
                        Text(stringResource(R.string.open_settings))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { state.value = false }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
                title = { Text(stringResource(R.string.notification_permission_title)) },
                text = { Text(stringResource(R.string.notification_permission_text)) }
            )
        }
        Column(
            modifier = Modifier.offset(0.dp, 0.dp),
            verticalArrangement = Arrangement.Center
        ) {
            if (connectionState != ConnectionState.TOGGLE) {
                // Only UP shows the stop icon, tinted with activeColor. DOWN and any other state
                // that is not TOGGLE show the start icon, tinted with inactiveColor.
                val resource = if (connectionState == ConnectionState.UP) R.drawable.stop else R.drawable.start
                Image(
                    painter = painterResource(resource),
                    contentDescription = "connecting icon",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(
                        if (connectionState == ConnectionState.UP) activeColor else inactiveColor
                    )
                )
                // With showText, the label comes from the textRes resource. Without it, the raw
                // text string is shown unchanged.
                val str = if (showText) stringResource(id = textRes) else text
                Text(
                    text = str,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = when {
                        // Brand colors apply only to resource labels in UP or DOWN. A raw text
                        // label, or any other state, falls back to the theme's onTertiary color.
                        showText && connectionState == ConnectionState.UP -> activeColor
                        showText && connectionState == ConnectionState.DOWN -> inactiveColor
                        else -> MaterialTheme.colorScheme.onTertiary
                    },
                    style = LocalBrandUiTheme.current.textStyles.connectButton,
                )
                // Zero or negative seconds hide the timer line. When it is shown, it repeats the
                // label's color rule so both lines match.
                if (timerSeconds > 0) {
                    Text(
                        text = stringResource(R.string.connect_button_timer, formatTimeToMinutesSeconds(timerSeconds)),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .align(Alignment.CenterHorizontally),
                        color = when {
                            showText && connectionState == ConnectionState.UP -> activeColor
                            showText && connectionState == ConnectionState.DOWN -> inactiveColor
                            else -> MaterialTheme.colorScheme.onTertiary
                        },
                        style = TextStyle(fontSize = 14.sp)
                    )
                }
            } else {
                // The key path ** matches every layer, so the whole animation is recolored to
                // lottieColor, converted to the ARGB Int that the COLOR property takes. Until the
                // raw resource is parsed, the composition is null and nothing is drawn.
                LottieAnimation(
                    composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.connect)).value,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(95.dp)
                        .height(95.dp),
                    dynamicProperties = rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(
                            property = LottieProperty.COLOR,
                            value = lottieColor.toArgb(),
                            keyPath = arrayOf("**")
                        ),
                    ),
                )
            }
        }
    }
}
