/*
 * Reusable Compose widgets for the app's screens: header pieces, dialogs, buttons, segmented
 * controls, loaders, a page indicator and a QR code image. Most read colors from MaterialTheme and
 * shapes or flags from LocalBrandUiTheme, so they expect to run under the brand theme. The button
 * family is thin. SecondButton, AccentButton, TertiaryButton, TransparentButton and ThirdButton
 * forward to VpnnButton with different theme colors, and VPNekoAccentButton works out the enabled
 * and disabled colors for VPNekoButton. Several widgets keep focus-driven border colors in
 * remembered state. Two composable slots, profileIcon and logoButtonIcon, are mutable top-level
 * vars read at composition time.
 */
@file:JvmName("HeaderKt")
@file:JvmMultifileClass

package online.calsarex.client.android.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.screenTitleText
import java.util.Locale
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import st.uboo.android.client.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TextButton
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import io.nayuki.qrcodegen.BitBuffer
import io.nayuki.qrcodegen.QrCode
import io.nayuki.qrcodegen.QrSegment
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Button showing the current country that toggles a dropdown of all countries; a pick goes to
 * onSelect.
 */
@Composable
fun CountrySelector(
    countries: List<CountryVO>,
    selected: CountryVO,
    onSelect: (CountryVO) -> Unit,
    modifier: Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    // Holds the button's measured size in pixels. It stays Size.Zero until the first layout pass,
    // and the menu width is converted back to dp from it.
    var size by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    Column(
        modifier = modifier
    ) {
        OutlinedButton(
            onClick = { expanded = !expanded },
            // The measured width is reused for the dropdown menu below
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates -> size = coordinates.size.toSize() },
            shape = RoundedCornerShape(4.dp),
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
        ) {
            Text(text = selected.label)
            Icon(icon, contentDescription = null)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { size.width.toDp() })) {
            // An empty list opens an empty menu; selected is shown as given and need not be in the list.
            countries.forEach { country ->
                DropdownMenuItem(
                    text = { Text(text = country.label) },
                    onClick = {
                        onSelect(country)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Shows the default locale's language code, such as en, in a pill. The code is read on each
 * composition and not observed, so a locale change appears only when this recomposes. The focus
 * color is captured when focus changes, so a theme change while focused keeps the old border until
 * focus moves.
 */
@Composable
fun LanguageWidget(function: () -> Unit) {
    val color = MaterialTheme.colorScheme.primary
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    val currentLanguage = with(Locale.getDefault()) { language }

    Surface(
        onClick = function,
        // Highlights the border while the widget has focus
        modifier = Modifier.onFocusChanged { borderColor = if (it.isFocused) color else Color.Transparent },
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.tertiary,
        border = BorderStroke(2.dp, borderColor)
    ) {
        Text(text = currentLanguage)
    }
}


/**
 * Draws pagerSize dots and animates their width and color toward the selected index. Example with
 * the defaults, pagerSize 3 and currentPage 1: widths of 4, 12 and 4 dp plus two 8 dp gaps make a
 * 36 dp row. A currentPage outside 0 until pagerSize selects no dot, and a pagerSize of 0 or less
 * draws nothing.
 */
@Composable
fun PageDotsIndicator(
    pagerSize: Int,
    currentPage: Int,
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
        // Animation states are remembered by position in this loop, so each index keeps its own;
        // changing pagerSize adds or drops the trailing states.
        for (i in 0 until pagerSize) {
            val isSelected = i == currentPage

            // Size animation
            val width by animateDpAsState(
                targetValue = if (isSelected) selectedDotWidth else dotWidth,
                label = "dotWidth"
            )

            // Its target is always dotHeight, so the height changes only when a new dotHeight is
            // passed.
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

/**
 * Uses a fixed header logo rather than the brand logo. The weighted Spacer takes the row's
 * leftover width, so the green profile button sits after it, and a null optionalClick shows no
 * button. The balance text sits below the row.
 */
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
            Spacer(Modifier.weight(1f))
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
            style = MaterialTheme.typography.buttonText
        )
    }
}

/**
 * Three pulsing 10 dp dots. Each scale runs from 0.6 to 1.2 over 900 ms and then restarts at 0.6,
 * with start offsets of 0, -150 and -300 ms, so the dots pulse out of phase.
 */
@Composable
fun SpinningLoadingDots(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "spinner")

    val angles = (0..2).map { index ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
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
        // The scale is read inside graphicsLayer, so each frame updates only the layer, not the
        // composition. The layout size stays 10 dp: at scale 1.2 a dot draws 12 dp wide, so when
        // two neighbors are both at 1.2, their 12 dp gap looks like 10 dp.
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

/**
 * Same loader as SpinningLoadingDots, but with no modifier parameter and a separate label per dot,
 * which only affects animation tooling.
 */
@Composable
fun PeremenSpinnerLoader() {

    val transition = rememberInfiniteTransition(label = "spinner")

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
    // A back press or a tap outside also calls onDismiss, just like the cancel button.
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
 * The brand's profile icon (the composable singleton that DiDefinitionLambda's case 27 holds in
 * decompiled form); the painter follows the brand the enclosing composition provides.
 */
var profileIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(LocalBrandImages.current.topBarProfile),
        contentDescription = null
    )
}
/**
 * Draws whatever profileIcon holds at composition time; assigning that plain var does not by
 * itself recompose this widget.
 */
@Composable
fun ProfileWidget(onClick: () -> Unit) {
    IconButton(
        onClick = onClick, 
        modifier = Modifier.size(24.dp), 
        content = profileIcon
    )
}

/**
 * Must be assigned before any LogoButton composes; reading it while unset throws
 * UninitializedPropertyAccessException.
 */
lateinit var logoButtonIcon: @Composable () -> Unit
@Composable
fun LogoButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick, 
        modifier = Modifier.size(56.dp), 
        content = logoButtonIcon
    )
}

@Composable
fun UpdateDialog(
    isCancelable: Boolean, onDismiss: () -> Unit,
    onUpdateWithLink: () -> Unit,
    onUpdateInApp: () -> Unit
) {
    UpdateDismissDialog(
        isCancelable = isCancelable,
        onDismiss,
        onUpdateWithLink,
        onUpdateInApp)
}

/**
 * Horizontal pill of text options in translucent white: the outer surface is 10% white, unselected
 * items 20% white and the selected item the theme's primary. Only the first and last items get
 * rounded outer corners, matching the 17 dp outer radius. A tap passes the index and label to
 * onSelect and then calls onClick if given. selectedIndex does not change here, so the caller must
 * pass the new index back.
 */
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
                // One transition per item, remembered by position. Only the text color animates,
                // over 220 ms between white and 50% white; the item's background and elevation
                // switch at once.
                val transition = updateTransition(isSelected)
                val itemTextColor by transition
                    .animateColor(
                        transitionSpec = { tween(220) })
                { selected -> if (selected) text else unSelected }

                Surface(
                    modifier = Modifier
                        .clickable {
                            onSelect(index, option)
                            onClick?.invoke()
                        },
                    shape = shape,
                    tonalElevation = if (selectedIndex == index) 3.dp else 0.dp,
                    color = if (selectedIndex == index) selectedColor else lightBackground
                ) {
                    Text(
                        text = option,
                        style = MaterialTheme.typography.buttonText,
                        color = itemTextColor,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                    )
                }
            }
        }
    }
}


/**
 * Encodes data as a QR code, redoing the encoding only when the string changes, and paints it on a
 * white square card. The 16 dp padding is the only white margin around the modules.
 */
@Composable
fun QrCodeImage(data: String, modifier: Modifier) {
    val text = data
    val code = remember(text) {
        // Encodes the text as one segment: numeric, alphanumeric or UTF-8 bytes
        val segments = ArrayList<QrSegment>()
        // An empty string adds no segment. Otherwise, digits only use numeric mode; uppercase A to
        // Z, digits, space and $%*+-./: use alphanumeric mode; anything else, lowercase included,
        // uses UTF-8 bytes.
        if (text != "") {
            val numericRegex = Pattern.compile("[0-9]*")
            if (numericRegex.matcher(text).matches()) {
                if (!numericRegex.matcher(text).matches()) {
                    throw IllegalArgumentException("String contains non-numeric characters")
                }
                val buffer = BitBuffer()
                var start = 0
                while (start < text.length) {
                    val count = Math.min(text.length - start, 3)
                    val end = start + count
                    // A group of three digits takes 10 bits, two take 7 and one takes 4 (count * 3
                    // + 1). Example: 12345 becomes 123 in 10 bits and 45 in 7 bits, 17 bits in
                    // all.
                    buffer.appendBits(Integer.parseInt(text.subSequence(start, end).toString()), count * 3 + 1)
                    start = end
                }
                segments.add(QrSegment(QrSegment.Mode.NUMERIC, text.length, buffer))
            } else {
                val alphanumericRegex = Pattern.compile("[A-Z0-9 \$%*+./:-]*")
                if (alphanumericRegex.matcher(text).matches()) {
                    if (!alphanumericRegex.matcher(text).matches()) {
                        throw IllegalArgumentException("String contains unencodable characters in alphanumeric mode")
                    }
                    val buffer = BitBuffer()
                    var index = 0
                    while (index <= text.length - 2) {
                        // Each pair packs as first index * 45 + second index in 11 bits, and an
                        // odd trailing character takes 6 bits. Example: AB gives 10 * 45 + 11 =
                        // 461.
                        val high = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]) * 45
                        buffer.appendBits(
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index + 1]) + high,
                            11
                        )
                        index += 2
                    }
                    if (index < text.length) {
                        buffer.appendBits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]), 6)
                    }
                    segments.add(QrSegment(QrSegment.Mode.ALPHANUMERIC, text.length, buffer))
                } else {
                    // The segment length counts bytes, not characters: é is 2 UTF-8 bytes, so its
                    // length is 2.
                    val bytes = text.toByteArray(StandardCharsets.UTF_8)
                    val buffer = BitBuffer()
                    for (b in bytes) {
                        buffer.appendBits(b.toInt() and 0xff, 8)
                    }
                    segments.add(QrSegment(QrSegment.Mode.BYTE, bytes.size, buffer))
                }
            }
        }
        // Looks for the smallest version whose capacity fits the data, then raises the error
        // correction level as far as the data still fits; past version 40 it throws.
        QrCode.encodeSegments(segments, QrCode.Ecc.MEDIUM)
    }
    Box(modifier.aspectRatio(1f).background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)) {
        Canvas(Modifier.fillMaxSize()) {
            // Example: a version 1 code is 21 modules wide, so a 210 px canvas gives 10 px cells.
            val cell = size.minDimension / code.size
            for (y in 0 until code.size) for (x in 0 until code.size) {
                if (code.getModule(x, y)) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
            }
        }
    }
}

/**
 * radius and cornerRadius are two names for one setting: only cornerRadius reaches VpnnButton, and
 * it defaults to radius. rounded defaults to the opposite of the brand's square-buttons flag.
 */
@Composable
fun SecondButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.secondary,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    rounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    radius: Dp? = null,
    cornerRadius: Dp? = radius,
    // A small button sets its label in the smaller text style.
    isSmall: Boolean = false,
    onClick: () -> Unit,
) {
        // The theme's secondary always goes in the first color slot and color only in the second,
        // unlike AccentButton, which passes color in both.
        VpnnButton(
            text,
            MaterialTheme.colorScheme.secondary,
            color,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onSecondary,
            modifier,
            onClick,
            enabled,
            rounded,
            cornerRadius,
            isSmall,
        )
}

/**
 * Same parameters and defaults as SecondButton, with primary as the default color and onPrimary as
 * the last color argument.
 */
@Composable
fun AccentButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    rounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    radius: Dp? = null,
    cornerRadius: Dp? = radius,
    // A small button sets its label in the smaller text style.
    isSmall: Boolean = false,
    onClick: () -> Unit,
) {
    // The color is the fill and the resting border; focus turns the border to onBackground.
    VpnnButton(text, color, color, MaterialTheme.colorScheme.onBackground, MaterialTheme.colorScheme.onPrimary,
        modifier, onClick, enabled, rounded, cornerRadius, isSmall)
}

/**
 * Segments sit on a tertiary surface with the outer cornerRadius, and callers may use either name
 * for the list and the radius. Example: a cornerRadius of 16 dp gives the items 12 dp corners, and
 * 4 dp or less gives square items.
 */
@Composable
fun SegmentedControl(
    segmentList: List<Segment> = emptyList(),
    selectedIndex: Int,
    radius: Dp = 0.dp,
    modifier: Modifier,
    onSelect: (Int, Segment) -> Unit,
    onInfoClick: () -> Unit = {},
    // The main screens name the list and the radius either way.
    segments: List<Segment> = segmentList,
    cornerRadius: Dp = radius,
) {
        // Inner items are inset by 4 dp from the outer corner radius
        val innerRadius = if (cornerRadius > 4.dp) cornerRadius - 4.dp else 0.dp
        val secondary = MaterialTheme.colorScheme.secondary
        val tertiary = MaterialTheme.colorScheme.tertiary
        val onSecondary = MaterialTheme.colorScheme.onSecondary
        val onTertiary = MaterialTheme.colorScheme.onTertiary
        val primary = MaterialTheme.colorScheme.primary
    Surface(modifier, RoundedCornerShape(cornerRadius), tertiary) {
                // SegmentedControlRowContent returns a function that draws the row, and the
                // trailing () calls it right here inside the Surface.
                SegmentedControlRowContent(
                    segments,
                    primary,
                    selectedIndex,
                    secondary,
                    innerRadius,
                    onInfoClick,
                    onSelect,
                    onSecondary,
                    onTertiary
                )()
    }
}

/**
 * Like SecondButton but with tertiaryContainer colors and no isSmall, so VpnnButton's own default
 * for that argument always applies.
 */
@Composable
fun TertiaryButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.tertiaryContainer,
    modifier: Modifier,
    enabled: Boolean = true,
    rounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    radius: Dp? = null,
    cornerRadius: Dp? = radius,
    onClick: () -> Unit,
) {
        VpnnButton(
            text,
            MaterialTheme.colorScheme.tertiaryContainer,
            color,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onTertiaryContainer,
            modifier,
            onClick,
            enabled,
            rounded,
            cornerRadius,
        )
}

/**
 * The payload is not shown; the card holds the bot title, its QR code and a close button.
 */
@Composable
fun TgBotDialog(
    bot: String,
    payload: String?,
    modifier: Modifier,
    onDismissRequest: () -> Unit,
) {
    // TgBotDialog and TgChannelDialog share TgBotDialogLambda and differ only in its last
    // argument: 0 here and 1 for the channel.
    Card(modifier) { TgBotDialogLambda(bot, onDismissRequest, 0).invoke(this) }
}

@Composable
fun TgWidgetContent() {
    // A 20 dp Telegram icon and the widget label, 6 dp apart, padded inside the surface TgWidget
    // draws.
    Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.tg_icon), null, Modifier.size(20.dp))
        Text(stringResource(R.string.profile_telegram_widget_label), Modifier.padding(start = 6.dp))
    }
}

@Composable
fun PermissionSettingsConfirmButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(R.string.open_settings)) }
}

@Composable
fun PermissionSettingsDismissButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(R.string.cancel)) }
}

@Composable
fun SettingsIcon() {
    Icon(painterResource(R.drawable.ic_settings_white), null)
}

@Composable
fun PermissionSettingsTitle() {
    Text(stringResource(R.string.notification_permission_title))
}

@Composable
fun UpdateDismissDialog(isCancelable: Boolean, onDismiss: () -> Unit, onUpdateWithLink: () -> Unit, onUpdateInApp: () -> Unit) {
    // isCancelable only gates back presses and outside taps; the later button calls onDismiss in
    // both cases. The dialog sets no title or body text.
    AlertDialog(
        onDismissRequest = { if (isCancelable) onDismiss() },
        confirmButton = { TextButton(onUpdateInApp) { Text(stringResource(R.string.app_update_button_label)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.app_update_later_button_label)) } },
    )
}

/**
 * Kept as one top-level value, so TgWidget passes the same content lambda on every composition.
 */
private val surfaceContentLambda: @Composable () -> Unit = {
    TgWidgetContent()
}

/**
 * A back button and an optional title; the 31.2 sp line height is 1.2 times the 26 sp font size.
 */
@Composable
fun TitleWithBackNavigationTopBar(
    title: String? = null,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(32.dp),
            content = backIconLambda,
        )
        // With a null title the bar shows only the back button.
        if (title != null) {
            Text(
                text = title,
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
    // A null color falls back to onSurface for the label, and the first three color arguments are
    // all transparent.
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

/**
 * Same pattern as TertiaryButton but with tertiary colors; it takes isRounded instead of rounded
 * and has no corner radius argument.
 */
@Composable
fun ThirdButton(
    text: String,
    color: Color = MaterialTheme.colorScheme.tertiary,
    modifier: Modifier,
    enabled: Boolean = true,
    isRounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    onClick: () -> Unit,
) {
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
    // Keyed on borderColor, so a new borderColor (for example after enabled changes) resets it;
    // otherwise it changes only when focus changes.
    val animatedBorderColor = remember(borderColor) {
        mutableStateOf(
            value = borderColor,
        )
    }

    // 75f is in pixels, not dp or percent. The shape keeps each corner within half the 50 dp
    // height, so at density 2 (37.5 dp) the ends are fully round, while at density 3.5 (about 21
    // dp) they are slightly tighter.
    val cornerSize = CornerSize(size = 75f)
    val roundedCornerShape = RoundedCornerShape(
        topStart = cornerSize,
        topEnd = cornerSize,
        bottomStart = cornerSize,
        bottomEnd = cornerSize,
    )

    // Focus switches the border between focusedBorderColor and borderColor. The lambda is rebuilt
    // whenever either color changes, so it writes the current colors.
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
    channel: String,
    modifier: Modifier,
    onDismissRequest: () -> Unit,
) {
    Card(
        modifier = modifier,
        content = { TgBotDialogLambda(channel, onDismissRequest, 1).invoke(this) }
    )
}

/**
 * The pill's corner follows the brand's widgetRadius, and its border turns primary while focused
 * and transparent otherwise. The border color lives in state remembered without keys, so a theme
 * change while focused shows only at the next focus change.
 */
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
    val border = BorderStroke(
        width = 2.dp,
        color = animateBorderColor.value
    )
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

/**
 * A clickable row with the account icon and a label, such as the account's email.
 */
@Composable
fun Account(email: String = "", onClick: () -> Unit, text: String = email) {
    // text defaults to email, so passing only email and onClick shows the email. The Unspecified
    // tint keeps the drawable's own colors.
    TextButton(onClick) {
        Icon(painterResource(R.drawable.ic_top_bar_profile), null, Modifier.size(24.dp), tint = Color.Unspecified)
        Text(text, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.buttonText)
    }
}

/**
 * A top bar with the title and, below it, the app version.
 */
@Composable
fun TopBarTitle(title: String, appVersion: String) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.screenTitleText)
        Text(appVersion, color = VpnnPalette.GrayText, style = MaterialTheme.typography.buttonText)
    }
}

@Composable
fun TextHeader(modifier: Modifier, text: String) {
    // Uses the screen title style in onBackground, and the caller's modifier goes straight to the
    // Text.
    Text(text, modifier, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.screenTitleText)
}
