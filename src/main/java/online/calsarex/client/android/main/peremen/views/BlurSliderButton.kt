/*
 * Three composables for a main screen: a swipe-to-toggle control, a three-column header and a
 * translucent payment button. In the slider, the thumb's horizontal offset is local state. Drag
 * deltas and an effect that follows the external ConnectionState both change it. On release the
 * thumb snaps to one end, and onStateChanged fires only when the on/off flag actually flips. The
 * track width arrives from onSizeChanged after the first layout, so the thumb's range is zero
 * until then. The header fills its two icon buttons with the top-level lambdas settingsButtonIcon
 * and profileButtonIcon.
 */
package online.calsarex.client.android.main.peremen.views

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.buttonText
import st.uboo.android.client.R

/**
 * The enabled flag only gates dragging, and state only moves the thumb for UP and DOWN. The
 * displayed on/off flag is held locally and starts as off.
 */
@Composable
fun BlurSliderButton(
    enabled: Boolean,
    state: ConnectionState,
    modifier: Modifier,
    onStateChanged: (Boolean) -> Unit
) {

    // Changes only when a drag stops or when the state effect runs, and it always matches the end
    // where the thumb rests.
    var isOn by remember { mutableStateOf(false) }
    // Outer box width in pixels; stays 0 until the first size callback.
    var width by remember { mutableStateOf(0) }
    // Converted to pixels so it can be subtracted from the measured width; it must stay equal to
    // the thumb's size(100.dp) below.
    val thumbSizePx = with(LocalDensity.current) { 100.dp.toPx() }
    var offsetX by remember { mutableStateOf(0f) }

    // Example: width 1080px at density 2.75 gives thumbSizePx 275 and maxOffset 805. Before
    // measurement, 0 - 275 is clamped to 0.
    val maxOffset = (width - thumbSizePx).coerceAtLeast(0f)

    // ─────────────────────────────────────────────
    // state
    // ─────────────────────────────────────────────

    LaunchedEffect(state, maxOffset) {
        // Because maxOffset is an effect key, the effect runs again once the width is known, and
        // only then places the thumb.
        if (maxOffset <= 0f) return@LaunchedEffect

        // Any other state leaves the thumb and flag as the user left them.
        when (state) {
            ConnectionState.UP -> {
                // Neither branch calls onStateChanged, so a state pushed in from outside is not
                // reported back to the caller.
                isOn = true
                offsetX = maxOffset
            }

            ConnectionState.DOWN -> {
                isOn = false
                offsetX = 0f
            }

            else -> Unit
        }
    }

    // ─────────────────────────────────────────────
    // UI
    // ─────────────────────────────────────────────

    val animatedBackColor by animateColorAsState(
        targetValue = when {
            // Both colors animate whenever isOn flips, whether a drag or the state effect flipped
            // it.
            isOn -> Color.White
            else -> Color(0xFFFF5722)
        }
    )

    val animatedIconColor by animateColorAsState(
        targetValue = when {
            isOn -> Color.Black
            else -> Color.White
        }
    )

    // ─────────────────────────────────────────────
    // Button
    // ─────────────────────────────────────────────

    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(80.dp)
            .onSizeChanged {
                // The measured width is the full outer box, so the thumb travels across the 58.dp
                // side padding of the track below.
                width = it.width
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Track drawn behind the thumb; its blur radius switches from 0 to 4.dp once the thumb has
        // moved more than 10px from the start.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 58.dp, vertical = 8.dp)
                .height(80.dp)
                .background(
                    color = Color.Black.copy(alpha = 0.5f),
                )
                .blur(
                    radius = if (offsetX > 10f) 4.dp else 0.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label is shown only while off; it reappears when the thumb snaps back or the
            // state becomes DOWN.
            if (!isOn)
                Text(
                    text = stringResource(R.string.peremen_main_screen_connect_button),
                    modifier = Modifier.padding(start = 50.dp),
                    color = Color.White.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp
                )

        }

        // Draggable thumb: released past the middle it snaps to the end and switches on,
        // otherwise it snaps back to the start and switches off
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), 0) }
                .size(100.dp)
                .padding(4.dp)
                .clip(RoundedCornerShape(45.dp))
                .background(animatedBackColor)
                .draggable(
                    state = rememberDraggableState { delta ->
                        offsetX = (offsetX + delta).coerceIn(0f, maxOffset)
                    },
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    onDragStopped = {
                        if (offsetX > maxOffset / 2f) {
                            // The threshold is half the range. With maxOffset 805, a release at
                            // 403 (above 402.5) snaps to 805, and a release at 402 snaps back to
                            // 0.
                            offsetX = maxOffset
                            // This guard keeps a drag that ends on the same side it started from
                            // from reporting a change again.
                            if (!isOn) {
                                isOn = true
                                onStateChanged(true)
                            }
                        } else {
                            // A release at exactly half the range also lands here.
                            offsetX = 0f
                            if (isOn) {
                                isOn = false
                                onStateChanged(false)
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The arrow points in the direction the next swipe must go.
            Icon(
                imageVector = if (isOn)
                    Icons.Filled.ArrowBack
                else
                    Icons.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
                tint = animatedIconColor
            )
        }
    }

}

/**
 * Three columns of equal weight: a logo above the title, optional middle content, and two icon
 * buttons on the right.
 */
@Composable
fun PeremenMainHeader(
    title: String,
    onSettingsClick: () -> Unit,
    onProfileClick: () -> Unit,
    content: (@Composable () -> Unit)?
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    painter = painterResource(R.drawable.app_header_logo),
                    contentDescription = null
                )
                Text(
                    text = title,
                    color = VpnnPalette.GrayText,
                    style = MaterialTheme.typography.buttonText
                )
            }
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null content leaves the middle empty, but its weight still reserves a third of the
            // row.
            content?.invoke()
        }

        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Its body comes from the top-level lambda settingsButtonIcon, and the second button's
            // from profileButtonIcon.
            IconButton(
                onClick = onSettingsClick,
                modifier = Modifier.fillMaxHeight(),
                content = settingsButtonIcon
            )
            Spacer(modifier = Modifier.size(10.dp))
            IconButton(
                onClick = onProfileClick,
                modifier = Modifier.fillMaxHeight(),
                content = profileButtonIcon
            )
        }
    }
}

@Composable
fun PeremenMainPaymentButton(
    text: String,
    onClick: () -> Unit
) {
    // The container is 20% white with zero elevation, so the button shows no shadow.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White.copy(alpha = 0.2f),
            contentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(16.dp)
    ) {
        Text(text = text)
    }
}
