package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme

/**
 * Kept as one top-level value so every recomposition passes the same content lambda.
 */
private val surfaceContentLambda: @Composable () -> Unit = {
    TgWidgetContent()
}

@Composable
fun TitleWithBackNavigationTopBar(
    text: String? = null,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(32.dp),
            content = backIconLambda,
        )
        // With null text the bar shows only the back button.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(start = 20.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 26.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 31.2.sp,
                ),
            )
        }
    }
}

private val backIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

@Composable
fun TransparentButton(
    text: String,
    color: Color? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isRounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    onClick: () -> Unit
) {
    // Fill, border and focus border are all transparent, so only the text color shows; null falls
    // back to onSurface.
    val contentColorResolved = color ?: MaterialTheme.colorScheme.onSurface
    VpnnButton(
        text,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        contentColorResolved,
        modifier,
        onClick,
        enabled,
        isRounded,
    )
}

@Composable
fun ThirdButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.tertiary,
    modifier: Modifier,
    enabled: Boolean = true,
    isRounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    onClick: () -> Unit,
) {
    // The color argument only sets the border; the fill is always tertiary and the text always
    // onTertiary.
    VpnnButton(
        text,
        MaterialTheme.colorScheme.tertiary,
        color,
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.onTertiary,
        modifier,
        onClick,
        enabled,
        isRounded,
    )
}

/**
 * The color argument only affects the border while enabled; the fill is always primary.
 */
@Composable
fun VPNekoAccentButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The disabled state uses fixed grey colors
    val containerColorResolved = when {
        enabled -> MaterialTheme.colorScheme.primary
        else -> Color(0xFFEFEEEE)
    }
    val borderColorResolved = when {
        enabled -> color
        else -> Color(0xFFEFEEEE)
    }
    val focusedBorderColorResolved = when {
        enabled -> MaterialTheme.colorScheme.primary
        else -> Color(0xFFEFEEEE)
    }
    val contentColorResolved = when {
        enabled -> MaterialTheme.colorScheme.onPrimary
        else -> Color(0xFF9B9B9B)
    }
    VPNekoButton(
        text = text,
        containerColor = containerColorResolved,
        borderColor = borderColorResolved,
        focusedBorderColor = focusedBorderColorResolved,
        contentColor = contentColorResolved,
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
    )
}

@Composable
fun VPNekoButton(
    text: String,
    containerColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    contentColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Keyed on nothing, so this keeps the first borderColor and changes only when focus changes,
    // not when borderColor or enabled change.
    val animatedBorderColor = remember {
        mutableStateOf(
            value = borderColor,
        )
    }

    // Given in pixels, not dp, so the curve looks different on screens of different density.
    val cornerSize = CornerSize(size = 75f)
    val roundedCornerShape = RoundedCornerShape(
        topStart = cornerSize,
        topEnd = cornerSize,
        bottomStart = cornerSize,
        bottomEnd = cornerSize,
    )

    // Keyed on both colors so a recomposition with new colors rebuilds the focus handler instead
    // of writing stale ones.
    val invalidateBorderColor = remember(focusedBorderColor, borderColor) {
        { focusState: FocusState ->
            animatedBorderColor.value = if (focusState.isFocused) focusedBorderColor else borderColor
        }
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .border(
                width = if (enabled) 2.dp else (-1).dp,
                color = animatedBorderColor.value,
                shape = roundedCornerShape,
            )
            .onFocusChanged(invalidateBorderColor),
        enabled = enabled,
        shape = roundedCornerShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
    ) {
        Text(text = text)
    }
}

@Composable
fun TgChannelDialog(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        content = tgBotDialogLambda(text, onClick)
    )
}

@Composable
fun TgWidget(
    onClick: () -> Unit = {},
) {
    val focusColor = MaterialTheme.colorScheme.primary
    val animateBorderColor = remember {
        mutableStateOf(
            value = Color.Transparent
        )
    }
    val widgetRadius = LocalBrandUiTheme.current.metrics.widgetRadius
    val defaultCornerSize = RoundedCornerShape(widgetRadius)
    val surfaceColor = MaterialTheme.colorScheme.tertiary
    // Reads the state value here, so a focus change recomposes this widget with the new border
    // color.
    val border = BorderStroke(
        width = 2.dp,
        color = animateBorderColor.value
    )
    // Keyed on focusColor so a theme change reaches the focus handler; the border stays
    // transparent until the widget gains focus.
    val invalidateBorderColor = remember(focusColor) {
        { focusState: FocusState ->
            animateBorderColor.value = if (focusState.isFocused) focusColor else Color.Transparent
        }
    }
    Surface(
        onClick = onClick,
        modifier = Modifier.onFocusChanged(invalidateBorderColor),
        shape = defaultCornerSize,
        color = surfaceColor,
        border = border,
        content = surfaceContentLambda,
    )
}
