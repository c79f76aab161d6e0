package online.calsarex.client.android.uikit.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.getButtonText
import st.uboo.android.client.R

@Composable
fun PageDotsIndicator(
    count: Int,
    selected: Int,
    modifier: Modifier,
    mainColor: Color = Color.Black,
    minorColor: Color = Color.Black.copy(alpha = 0.25f),
    dotWidth: Dp = 4.dp,
    selectedDotWidth: Dp = 12.dp,
    dotHeight: Dp = 4.dp,
    spacing: Dp = 8.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // A count of zero or less draws nothing, and a selected outside 0 until count leaves every
        // dot unhighlighted.
        for (i in 0 until count) {
            val isSelected = i == selected

            // Size animation
            val width by animateDpAsState(
                targetValue = if (isSelected) selectedDotWidth else dotWidth,
                label = "dotWidth"
            )

            // The target is the same for every dot, so this animates only when the dotHeight
            // argument changes.
            val height by animateDpAsState(
                targetValue = dotHeight,
                label = "dotHeight"
            )

            val color by animateColorAsState(
                targetValue = if (isSelected)
                    mainColor
                else
                    minorColor,
                label = "dotColor"
            )

            Box(
                modifier = Modifier
                    .size(width, height)
                    .clip(CircleShape)
                    .background(
                        color = color
                    )
            )
        }
    }
}

@Composable
fun PeremenLogoHeader(optionalClick: (() -> Unit)?, balanceText: String) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(R.drawable.app_header_logo),
                contentDescription = "app logo",
                modifier = Modifier.height(44.dp)
            )
            // The weighted spacer pushes the optional profile icon to the end of the row.
            Spacer(Modifier.weight(1f))
            // With no click handler the icon is omitted and the row holds only the logo.
            if(optionalClick != null) {
                IconButton(onClick = optionalClick) {
                    val imagePainter = painterResource(id = R.drawable.profile_link_icon)
                    Icon(
                        painter = imagePainter, tint = VpnnPalette.Green,
                        contentDescription = ""
                    )
                }
            }
        }

        Text(
            text = balanceText,
            color = VpnnPalette.GrayText,
            style = getButtonText(MaterialTheme.typography)
        )
    }
}

@Composable
fun SpinningLoadingDots(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "spinner")

    // Three dots, each scaled linearly from 0.6 to 1.2 over 900 ms and then snapped back to 0.6,
    // offset 150 ms from the previous one so they pulse in sequence.
    val angles = (0..2).map { index ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    // With no keyframe entries the value moves linearly between initialValue and
                    // targetValue.
                    durationMillis = 900
                },
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(index * -150)
            ),
            label = "dot"
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        angles.forEach { scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(
                        Color.White.copy(alpha = 0.2f),
                        CircleShape
                    )
            )
        }
    }
}

@Composable
fun PeremenSpinnerLoader() {

    val transition = rememberInfiniteTransition(label = "spinner")

    // Same pulse as SpinningLoadingDots but with no modifier and a distinct label per dot.
    val angles = (0..2).map { index ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes { durationMillis = 900 },
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(index * -150)
            ),
            label = "dot$index"
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        angles.forEach { scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(Color.White.copy(alpha = 0.2f), CircleShape)
            )
        }
    }
}

@Composable
fun PermissionSettingsDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside, pressing back and the dismiss button all end in onDismiss.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            PermissionSettingsConfirmButton(
                onClick = onConfirm
            )
        },
        dismissButton = {
            PermissionSettingsDismissButton(
                onClick = onDismiss
            )
        },
        icon = {
            SettingsIcon()
        },
        title = {
            PermissionSettingsTitle()
        }
    )
}

/**
 * Must be assigned before ProfileWidget first composes; reading it unset throws
 * UninitializedPropertyAccessException.
 */
lateinit var profileIcon: @Composable () -> Unit
@Composable
fun ProfileWidget(onClick: () -> Unit) {
    IconButton(
        onClick = onClick, 
        modifier = Modifier.size(24.dp), 
        content = profileIcon
    )
}

/**
 * Must be assigned before LogoButton first composes; reading it unset throws
 * UninitializedPropertyAccessException.
 */
lateinit var logoButtonIcon: @Composable () -> Unit
@Preview
@Composable
fun LogoButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick, 
        modifier = Modifier.size(56.dp), 
        content = logoButtonIcon
    )
}

@Composable
@Preview
fun UpdateDialog(
    isCancelable: Boolean, onDismiss: () -> Unit,
    onUpdateWithLink: () -> Unit,
    onUpdateInApp: () -> Unit
) {
    // Only forwards its arguments; the positional arguments after the named one keep their
    // declared order.
    UpdateDismissDialog(
        isCancelable = isCancelable,
        onDismiss,
        onUpdateWithLink,
        onUpdateInApp)
}

@Composable
fun PeremenSegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    modifier: Modifier,
    onSelect: (Int, String) -> Unit,
    onClick: (() -> Unit)?
) {

    val text = Color.White
    val lightBackground = text.copy(alpha = 0.2f)
    val darkBackground = text.copy(alpha = 0.1f)
    val unSelected = text.copy(alpha = 0.5f)
    val selectedColor = MaterialTheme.colorScheme.primary

    Surface(
        shape = RoundedCornerShape(17.dp),
        tonalElevation = 0.dp,
        modifier = modifier, color = darkBackground
    ) {
        Row() {
            options.forEachIndexed { index, option ->
                val isLeft = index == 0
                val isRight = index == options.lastIndex
                // The first item rounds its start corners and the last its end corners to match
                // the 17 dp outer shape; with a single option only the start corners are rounded,
                // because isLeft is checked first.
                val shape = when {
                    isLeft -> RoundedCornerShape(
                        topStart = 17.dp,
                        bottomStart = 17.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp
                    )

                    isRight -> RoundedCornerShape(
                        topStart = 0.dp,
                        bottomStart = 0.dp,
                        topEnd = 17.dp,
                        bottomEnd = 17.dp
                    )

                    else -> RoundedCornerShape(0.dp)
                }
                val isSelected = selectedIndex == index
                // Only the text colour animates, over 220 ms; the background and elevation below
                // switch at once when selectedIndex changes.
                val transition = updateTransition(isSelected)
                val itemTextColor by transition
                    .animateColor(
                        transitionSpec = { tween(220) })
                { selected -> if (selected) text else unSelected }

                Surface(
                    modifier = Modifier
                        .clickable {
                            // onSelect runs before the optional onClick.
                            onSelect(index, option)
                            onClick?.invoke()
                        },
                    shape = shape,
                    tonalElevation = if (selectedIndex == index) 3.dp else 0.dp,
                    color = if (selectedIndex == index) selectedColor else lightBackground
                ) {
                    Text(
                        text = option,
                        style = getButtonText(MaterialTheme.typography),
                        color = itemTextColor,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                    )
                }
            }
        }
    }
}
