package online.calsarex.client.android.uikit.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.small
import st.uboo.android.client.R

@Composable
fun VPNekoLoadingDots() {
    val transition: InfiniteTransition = rememberInfiniteTransition()
    // Each dot runs the same 500 ms cycle: 0.6 up to 100 ms, 1.2 at 250 ms, back to 0.6 by 400 ms,
    // then held until the restart. The negative start offset skips each dot ahead by index × 150
    // ms, so the peaks come at 100 ms (dot 1), 250 ms (dot 0) and 450 ms (dot 2).
    val scales : List<State<Float>> = List(3) { index: Int ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 500
                    0.6f at 100 using FastOutSlowInEasing
                    1.2f at 250 using FastOutSlowInEasing
                    0.6f at 400 using FastOutSlowInEasing
                },
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(-index * 150) // offset delay
            ), label = "dot${index}"
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (scale in scales) {
            // graphicsLayer scales only the drawing, so each dot keeps its 10dp slot and 12dp gap;
            // at 1.2 it draws 12dp wide into that gap.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer(scaleX = scale.value, scaleY = scale.value)
                    .background(Color(0xFF9C6464),
                        shape = CircleShape)
            )
        }
    }
}

@Composable
fun VPNekoLogoHeader(onMenuClick: (() -> Unit)?, text: String) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_header_logo),
                contentDescription = "app logo",
                modifier = Modifier.height(44.dp)
            )
            // The weighted spacer pushes the menu button to the end of the row.
            Spacer(Modifier.weight(1f))
            // The menu button is left out when onMenuClick is null.
            onMenuClick?.let{ it ->
                IconButton(onClick = it)
                {
                    // Display Menu Icon
                    Icon(
                        painter = painterResource(id = R.drawable.ic_header_menu),
                        contentDescription = "Options",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }

        Text(
            text = text,
            color = VpnnPalette.GrayText,
            style = MaterialTheme.typography.buttonText
        )
    }
}

@Composable
fun VPNekoSecondButton(text: String, containerColor: Color = Color.Transparent, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit,) {
    // containerColor is used for the text over a primary-coloured container.
    VPNekoButton(
        text = text,
        contentColor = containerColor,
        disabledContentColor = containerColor,
        containerColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = Color(0xFF2A2A2A),
        modifier = modifier,
        enabled = true,
        onClick = onClick,
    )
}

@Composable
fun VPNekoThirdButton(text: String, modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    VPNekoButton(
        text = text,
        contentColor = Color.White,
        disabledContentColor = Color.White,
        containerColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = Color(0xFF2A2A2A),
        modifier = modifier,
        enabled = true,
        onClick = onClick,
    )
}

@Composable
fun VpnnBaseTextField(modifier: Modifier, value: String, hint: String, text: String, placeholder: String? = null, enabled: Boolean, height: Dp, isSingleLine: Boolean, keyboardType: KeyboardType, onValueChange: (String) -> Unit, onDone: () -> Unit) {

    // Null when no software keyboard controller is available; the safe call below skips hiding it
    // then.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Only the focused text and container colours are changed; every other state keeps the
    // Material defaults.
    val colors = OutlinedTextFieldDefaults.colors().copy(
        focusedTextColor      = MaterialTheme.colorScheme.onTertiary,
        focusedContainerColor = MaterialTheme.colorScheme.tertiary,
    )

    // A corner radius equal to height is clamped to half the field's shorter side, which gives
    // fully rounded ends.
    OutlinedTextField(
        value = value,
        label = { Text(text) },
        placeholder = if (placeholder != null && value.isEmpty()) {
            { Text(
                text = placeholder,
                style = MaterialTheme.typography.small
                ) }
        } else null,
        // A non-empty hint is shown below the field and marks it as erroneous
        supportingText = { Text(hint) },
        isError = hint.isNotEmpty(),
        modifier = modifier,
        onValueChange = { onValueChange(it) },
        shape = RoundedCornerShape(height),
        colors = colors,
        enabled = enabled,
        singleLine = isSingleLine,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            onDone()
        })
    )
}
