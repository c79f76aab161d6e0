/*
 * Provides shared Compose UI pieces: headers with a logo and optional language, Tg and profile
 * widgets, a country dropdown, page dots, pulsing loading dots, segmented controls, dialogs,
 * themed buttons and a QR code renderer. Most composables read colors from MaterialTheme and shape
 * or logo choices from LocalBrandUiTheme, so what they draw depends on the theme provided above
 * them. Header composes LanguageWidget, TgWidget and ProfileWidget, and the themed buttons
 * delegate to VpnnButton, VpnnButton_mpcFF_s or VPNekoButton with resolved colors. The functions
 * that take a GapComposer and a changed mask open and close their own restart groups and decide
 * themselves when to skip. ProfileWidget and LogoButton need their lateinit icon properties
 * assigned before they compose.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import st.uboo.android.client.R
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.constraintlayout.compose.`LayoutInfoFlags$EnumUnboxingSharedUtility`
import io.ktor.http.UnsafeHeaderException
import io.nayuki.qrcodegen.BitBuffer
import io.nayuki.qrcodegen.QrCode
import io.nayuki.qrcodegen.QrSegment
import io.nayuki.qrcodegen.`QrSegment$Mode`
import java.nio.charset.StandardCharsets
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import online.calsarex.client.android.uikit.brand.BrandUiTheme
import online.calsarex.client.android.uikit.brand.BrandUiThemeKt
import vpn.demo.presentation.`DemoScreenKt$$ExternalSyntheticLambda2`
import yads.`bc$$ExternalSyntheticLambda0`
import yads.`kc1$$ExternalSyntheticLambda2`
import yads.`lf$$ExternalSyntheticLambda0`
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
 * Shows vo on an outlined button and, when pressed, a dropdown listing every entry of list;
 * picking one passes it to function and closes the menu. Labels come from CountryVO.toString(),
 * and the button's measured width sizes the menu so both line up.
 */
@Composable
fun CountrySelector(
    list: List<CountryVO>,
    vo: CountryVO,
    function: (CountryVO) -> Unit,
    modifier: Modifier
) {
    // Whether the menu is open; the button toggles it, and a dismiss request or a pick clears it.
    var expanded by remember { mutableStateOf(false) }
    // Button size in pixels from the last layout pass; it stays Size.Zero until the first pass, so
    // a menu opened before any layout would be 0 dp wide.
    var size by remember { mutableStateOf(Size.Zero) }
    // Arrow points up while the menu is open and down while it is closed.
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
            Text(text = vo.toString())
            Icon(icon, contentDescription = null)
        }
        // Converts the stored pixel width to dp with the current density, e.g. 1080 px at density
        // 2.75 gives about 392.7 dp, so the menu matches the button.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { size.width.toDp() })) {
            // Each item calls function with its own country and then closes the menu; an empty
            // list gives an empty menu.
            list.forEach { country ->
                DropdownMenuItem(
                    text = { Text(text = country.toString()) },
                    onClick = {
                        function(country)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Top bar with the brand logo and a label on the left and up to three widgets on the right.
 * function drives TgWidget and function1 drives LanguageWidget, so the parameter order differs
 * from the on-screen order; function2 both enables ProfileWidget and supplies its click. With all
 * defaults only TgWidget appears, and its click does nothing.
 */
@Composable
fun Header(
    function: () -> Unit = {},
    function1: () -> Unit = {},
    includeLanguage: Boolean = false,
    includeTg: Boolean = true,
    function2: (() -> Unit)? = null
) {
    // The cast requires the hosting activity to be a SingleActivity; with any other activity, or
    // none, it throws.
    val activity = LocalActivity.current as SingleActivity
    // Brand theme supplies the logo drawable shown in the left column.
    val theme = LocalBrandUiTheme.current

    // SpaceBetween pins the logo column to the start and the widget row to the end of the 64 dp
    // bar; only the start edge is padded here, while the end padding sits on the inner row.
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(painterResource(theme.logo), "app logo")
            Text(
                text = "v1.10.0.116",
                color = VpnnPalette.GrayText,
                style = MaterialTheme.typography.buttonText
            )
        }
        // spacedBy with Alignment.End packs the widgets against the end with 8 dp gaps, so hiding
        // one moves the rest toward the end instead of leaving a hole.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 12.dp)
        ) {
            // On-screen order is language, Tg, profile; each appears only under its own flag or
            // non-null callback.
            if (includeLanguage) LanguageWidget(function1)
            if (includeTg) TgWidget(function)
            if (function2 != null) ProfileWidget(function2)
        }
    }
}

/**
 * Pill-shaped widget that shows the language code of the current default locale, e.g. en, and
 * calls function when clicked; its border turns primary while it has focus.
 */
@Composable
fun LanguageWidget(function: () -> Unit) {
    // Captured by the focus listener, so the highlight uses the primary color of the composition
    // that set up the listener.
    val color = MaterialTheme.colorScheme.primary
    // Not keyed, so the value survives recompositions; starting transparent hides the 2 dp border
    // until focus arrives.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    // Read from Locale.getDefault() during composition, so a locale change shows only after this
    // widget recomposes.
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
 * Row of count dots where the dot at index selected is wider and uses mainColor while the rest use
 * dotWidth and minorColor; changes to selected animate width and color. With the defaults, count 3
 * and selected 1 give widths 4, 12 and 4 dp with two 8 dp gaps, 36 dp in all. A selected value
 * outside 0 until count highlights nothing, and a count of 0 or less draws no dots.
 */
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
        // Each animation state is tied to its call position in this loop, so the i-th dot keeps
        // its running animation across recompositions; changing count adds or drops states at the
        // end.
        for (i in 0 until count) {
            val isSelected = i == selected

            // Size animation
            val width by animateDpAsState(
                targetValue = if (isSelected) selectedDotWidth else dotWidth,
                label = "dotWidth"
            )

            // The target never depends on selection, so height animates only when dotHeight itself
            // changes.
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

            // Clipping to CircleShape turns a 12 by 4 dp box into a pill and a 4 by 4 dp box into
            // a circle.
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
 * Column with the app_header_logo image, an optional green profile-link icon at the end of the
 * first row, and balanceText on the line below. Passing null for optionalClick removes the icon
 * rather than disabling it.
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
            // The weighted spacer takes all free width, which pushes the icon button to the end of
            // the row.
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

        // balanceText is shown exactly as passed, with no formatting.
        Text(
            text = balanceText,
            color = VpnnPalette.GrayText,
            style = MaterialTheme.typography.buttonText
        )
    }
}

/**
 * Three 10 dp translucent white circles whose scale loops between 0.6 and 1.2 every 900 ms; start
 * offsets of 0, -150 and -300 ms keep the dots pulsing out of step.
 */
@Composable
fun SpinningLoadingDots(modifier: Modifier = Modifier) {
    // One infinite transition drives all three animations, so they share a clock and keep their
    // relative offsets.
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
        // Each box reads its own animated value from the list, one per index.
        angles.forEach { scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        // Reading scale.value inside the graphicsLayer block defers the read to
                        // the layer stage, so each frame updates the layer without recomposing the
                        // function.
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
 * Same pulsing three-dot animation as SpinningLoadingDots, but with no modifier parameter and a
 * separate label per dot (dot0, dot1, dot2) for animation tooling.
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
                        // Scale affects only the drawn layer: each box keeps its 10 dp in layout,
                        // so the row width stays fixed while a dot grows to 12 dp on screen at
                        // scale 1.2.
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(Color.White.copy(alpha = 0.2f), CircleShape)
            )
        }
    }
}

/**
 * Alert dialog with a settings icon, a title and confirm and dismiss buttons. onConfirm runs only
 * from the confirm button, while onDismiss runs both from the dismiss button and from any dismiss
 * request such as an outside tap or back press.
 */
@Composable
fun PermissionSettingsDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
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
 * Must be assigned before any ProfileWidget composes; reading it earlier throws
 * UninitializedPropertyAccessException. As a top-level var, one assignment serves every
 * ProfileWidget.
 */
lateinit var profileIcon: @Composable () -> Unit
@Composable
fun ProfileWidget(onClick: () -> Unit) {
    // 24 dp icon button whose whole content is profileIcon.
    IconButton(
        onClick = onClick, 
        modifier = Modifier.size(24.dp), 
        content = profileIcon
    )
}

/**
 * Same rule as profileIcon: assign it before LogoButton composes, previews included, or the read
 * throws.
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

/**
 * Passes its arguments unchanged to UpdateDismissDialog: isCancelable by name, the callbacks by
 * position in the order dismiss, link, in-app.
 */
@Composable
@Preview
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
 * Row of text segments on a translucent rounded surface. The segment at selectedIndex gets the
 * primary color, 3 dp of tonal elevation and full-white text. Clicking a segment reports its index
 * and text through onSelect and then calls onClick when it is not null. The control stores no
 * selection itself; the caller must pass a new selectedIndex to move it.
 */
@Composable
fun PeremenSegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    modifier: Modifier,
    onSelect: (Int, String) -> Unit,
    onClick: (() -> Unit)?
) {

    // Every color but the selected fill is white at some alpha: 10% for the outer surface, 20% for
    // unselected segments, 50% for unselected text.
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
                // For three options index 0 takes the left shape, index 2 the right shape and
                // index 1 the square else shape. With a single option isLeft and isRight are both
                // true, and since isLeft is checked first only its start corners are rounded.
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
                // A selectedIndex outside the list, such as -1, leaves every segment unselected.
                val isSelected = selectedIndex == index
                // One transition per segment, tied to its loop position, so each segment animates
                // its own text color.
                val transition = updateTransition(isSelected)
                // Text color tweens over 220 ms between white and 50% white whenever this
                // segment's selection flips.
                val itemTextColor by transition
                    .animateColor(
                        transitionSpec = { tween(220) })
                { selected -> if (selected) text else unSelected }

                Surface(
                    modifier = Modifier
                        .clickable {
                            // onSelect runs before onClick, so the selection is reported before
                            // the extra callback fires.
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
 * Encodes text into a QR code and draws it on a canvas inside a white box with rounded corners and
 * 16 dp padding. It uses numeric mode when every character is a digit, alphanumeric mode when
 * every character is in that mode's set, and UTF-8 byte mode otherwise. It then searches versions
 * 1 to 40 for the smallest one that fits, raises the error correction level while the data still
 * fits, builds the padded codewords and passes them to QrCode. If nothing fits by version 40 it
 * throws. When neither text nor modifier changed, it skips and keeps its previous output.
 */
fun QrCodeImage(text: String, modifier: Modifier, composer: GapComposer, changed: Int) {
    // Opens a restart group under a fixed key; endRestartGroup at the end closes it on both the
    // executing and the skipping path.
    composer.startRestartGroup(2117064349)
    // When the caller's bits for text (mask 6) are empty, asks the composer whether text differs
    // and records 4 if it changed or 2 if not; otherwise keeps the caller's bits.
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        // Same check for modifier in the next bit group: 32 if it changed, 16 if not.
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    // With text and modifier both unchanged the mask 0x13 reads 2 | 16 = 18, so the body runs only
    // if one of them changed or dirty bit 1 requests it; otherwise the composer skips to the group
    // end.
    if (composer.shouldExecute(dirty and 1, dirty and 0x13 != 18)) {
        // Encodes the text as one segment: numeric, alphanumeric or UTF-8 bytes
        val segments = ArrayList<QrSegment>()
        // Empty text yields no segments, so the version search fits it into version 1 with zero
        // data bits.
        if (text != "") {
            val numericRegex = QrSegment.NUMERIC_REGEX
            // Numeric mode packs digits three at a time in count * 3 + 1 bits: 3 digits take 10
            // bits, 2 take 7 and 1 takes 4. For 12345, 123 fills 10 bits and 45 fills 7, 17 bits
            // in all.
            if (numericRegex.matcher(text).matches()) {
                if (!numericRegex.matcher(text).matches()) {
                    `bc$$ExternalSyntheticLambda0`.`m$2`("String contains non-numeric characters")
                    return
                }
                val buffer = BitBuffer()
                var start = 0
                while (start < text.length) {
                    val count = Math.min(text.length - start, 3)
                    val end = start + count
                    buffer.appendBits(Integer.parseInt(text.subSequence(start, end).toString()), count * 3 + 1)
                    start = end
                }
                // numChars is the digit count; the search later checks it against the count-field
                // width of each version.
                segments.add(QrSegment(`QrSegment$Mode`.NUMERIC, text.length, buffer))
            } else {
                val alphanumericRegex = QrSegment.ALPHANUMERIC_REGEX
                // Alphanumeric mode covers the 45 characters of the lookup string below (digits,
                // upper-case letters, space and $%*+-./:), so any lower-case letter sends the text
                // to byte mode.
                if (alphanumericRegex.matcher(text).matches()) {
                    if (!alphanumericRegex.matcher(text).matches()) {
                        `bc$$ExternalSyntheticLambda0`.`m$2`("String contains unencodable characters in alphanumeric mode")
                        return
                    }
                    val buffer = BitBuffer()
                    var index = 0
                    // Pairs are packed as first index * 45 + second index in 11 bits; for AB that
                    // is 10 * 45 + 11 = 461.
                    while (index <= text.length - 2) {
                        val high = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]) * 45
                        buffer.appendBits(
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index + 1]) + high,
                            11
                        )
                        index += 2
                    }
                    // An odd final character takes 6 bits on its own, so ABC needs 11 + 6 = 17
                    // bits.
                    if (index < text.length) {
                        buffer.appendBits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".indexOf(text[index]), 6)
                    }
                    segments.add(QrSegment(`QrSegment$Mode`.ALPHANUMERIC, text.length, buffer))
                } else {
                    // Byte mode counts UTF-8 bytes, not characters: é is two bytes, so it adds 16
                    // data bits and 2 to numChars.
                    val bytes = text.toByteArray(StandardCharsets.UTF_8)
                    val buffer = BitBuffer()
                    for (b in bytes) {
                        // Masking with 0xff turns negative signed bytes into 0..255 before the 8
                        // bits are appended.
                        buffer.appendBits(b.toInt() and 0xff, 8)
                    }
                    segments.add(QrSegment(`QrSegment$Mode`.BYTE, bytes.size, buffer))
                }
            }
        }
        // Looks for the smallest version whose capacity fits the data
        var version = 1
        while (true) {
            // During the search, capacity is always measured at level 2; the level is raised only
            // after a version is chosen.
            val capacityBits = QrCode.getNumDataCodewords(version, 2) * 8
            val segmentCount = segments.size
            var total = 0L
            var segmentIndex = 0
            var usedBits = 0
            while (true) {
                if (segmentIndex >= segmentCount) {
                    usedBits = total.toInt()
                    break
                }
                val segment = segments[segmentIndex]
                segmentIndex++
                val countBits = segment.mode.numBitsCharCount[(version + 7) / 17]
                // Count-field width comes from numBitsCharCount at index (version + 7) / 17, so
                // versions 1 to 9 use index 0, 10 to 26 index 1 and 27 to 40 index 2. A segment
                // whose numChars needs more bits than that fails the version.
                if (segment.numChars < (1 shl countBits)) {
                    // Each segment costs 4 mode bits, its count field and its data bits; the
                    // running total is a Long so that passing Int.MAX_VALUE is caught instead of
                    // wrapping.
                    total += countBits + 4L + segment.data.bitLength
                    if (total <= 2147483647L) {
                        continue
                    }
                }
                // -1 marks a segment that cannot be represented at this version, and the fit test
                // below checks for it before comparing with capacity.
                usedBits = -1
                break
            }
            // Versions are tried in increasing order, so the first one that reaches here is the
            // smallest that fits.
            if (usedBits != -1 && usedBits <= capacityBits) {
                // Raises the error correction level as far as the data still fits
                val eccLevels = `LayoutInfoFlags$EnumUnboxingSharedUtility`.values(4)
                var ecc = 2
                // Keeps the last level, in iteration order, whose capacity still holds usedBits;
                // if none does, ecc stays 2, which is already known to fit.
                for (level in eccLevels) {
                    if (usedBits <= QrCode.getNumDataCodewords(version, level) * 8) {
                        ecc = level
                    }
                }
                // Builds the final bit stream: for each segment the 4 mode bits, then the count
                // field at this version's width, then the data bits.
                val buffer = BitBuffer()
                val count = segments.size
                var index = 0
                while (index < count) {
                    val segment = segments[index]
                    index++
                    buffer.appendBits(segment.mode.modeBits, 4)
                    buffer.appendBits(segment.numChars, segment.mode.numBitsCharCount[(version + 7) / 17])
                    val data = segment.data
                    // Stops before the buffer would grow past Int.MAX_VALUE bits.
                    if (Int.MAX_VALUE - buffer.bitLength < data.bitLength) {
                        `kc1$$ExternalSyntheticLambda2`.m("Maximum length reached")
                        return
                    }
                    var bit = 0
                    while (bit < data.bitLength) {
                        // Copies one bit at a time into the backing bit set at the current end,
                        // raising bitLength after each bit.
                        buffer.data.set(buffer.bitLength, data.data.get(bit))
                        bit++
                        buffer.bitLength++
                    }
                }
                // Capacity is recomputed for the chosen level, which may hold fewer bits than the
                // level-2 capacity used in the search.
                val dataCapacityBits = QrCode.getNumDataCodewords(version, ecc) * 8
                // Terminator of up to four zero bits, shortened when fewer bits remain before
                // capacity.
                buffer.appendBits(0, Math.min(4, dataCapacityBits - buffer.bitLength))
                // Pads to a byte boundary: 45 bits need (8 - 5) % 8 = 3 more to reach 48, while 48
                // bits need 0.
                buffer.appendBits(0, (8 - buffer.bitLength % 8) % 8)
                // Fills the rest with alternating pad bytes
                var padByte = 236
                var bitLength = buffer.bitLength
                while (true) {
                    bitLength = buffer.bitLength
                    if (bitLength >= dataCapacityBits) {
                        break
                    }
                    buffer.appendBits(padByte, 8)
                    // 236 xor 253 is 17 and 17 xor 253 is 236, so the pad bytes alternate 236, 17,
                    // 236 and so on until capacity is reached.
                    padByte = padByte xor 0xfd
                }
                // Packs the bits into codewords, most significant bit first
                val codewords = ByteArray(bitLength / 8)
                // bitLength now equals the capacity, a multiple of 8, so codewords holds exactly
                // capacity / 8 bytes.
                var bitIndex = 0
                while (true) {
                    val totalBits = buffer.bitLength
                    if (bitIndex >= totalBits) {
                        break
                    }
                    // Bit i goes into byte i >>> 3 at shift 7 - (i & 7), so bit 0 is the top bit
                    // of byte 0 and bit 10 sets shift 5 of byte 1.
                    val byteIndex = bitIndex ushr 3
                    val previous = codewords[byteIndex]
                    if (bitIndex < 0 || bitIndex >= totalBits) {
                        throw IndexOutOfBoundsException()
                    }
                    codewords[byteIndex] =
                        (((if (buffer.data.get(bitIndex)) 1 else 0) shl (7 - (bitIndex and 7))) or previous.toInt()).toByte()
                    bitIndex++
                }
                // QrCode receives finished codewords with the chosen version and level; mode and
                // version selection happen entirely above.
                val code = QrCode(codewords, version, ecc)
                // Applies aspectRatio to the incoming modifier, then a white background with 8 dp
                // corners, then 16 dp of padding inside it, which leaves a white margin around the
                // drawing.
                val boxModifier = OffsetKt.padding_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        OffsetKt.`aspectRatio$default`(modifier),
                        Color.White,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)
                    ),
                    16.0f
                )
                // Box measure policy with top-start alignment; the canvas fills the whole box, so
                // the alignment has no visible effect.
                val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor
                // Emits the layout node, creating it while the composer is inserting and reusing
                // it otherwise, then sets the measure policy, locals, key hash and modifier before
                // its content.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Updater.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                val fillElement: FillElement = SizeKt.FillWholeMaxSize
                // The draw lambda is kept in the slot table and replaced whenever code is a
                // different instance from the remembered one.
                val changedInstance = composer.changedInstance(code)
                var onDraw = composer.rememberedValue()
                if (changedInstance || onDraw == `Composer$Companion`.Empty) {
                    onDraw = `lf$$ExternalSyntheticLambda0`(4, code)
                    composer.updateRememberedValue(onDraw)
                }
                // The canvas fills the maximum size inside the padded box and draws with the
                // captured code.
                ImageKt.Canvas(fillElement, onDraw as Function1<*, *>, composer, 6)
                // Closes the node started above; the break then ends the version loop.
                composer.end(true)
                break
            }
            // Once version 40 fails, throws with usedBits and the level-2 capacity of version 40,
            // or with Segment too long when a count field overflowed.
            if (version >= 40) {
                val message = if (usedBits != -1)
                    String.format("Data length = %d bits, Max capacity = %d bits", usedBits, capacityBits)
                else
                    "Segment too long"
                throw UnsafeHeaderException(message)
            }
            version++
        }
    } else {
        // Skip path: the previously composed node and drawing stay as they are.
        composer.skipToGroupEnd()
    }
    // A non-null scope means this group can recompose on its own; its block captures changed, text
    // and modifier so they are available when the scope reruns.
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `TextKt$$ExternalSyntheticLambda4`(changed, 14, text, modifier)
    }
}

/**
 * Secondary-colored button built on VpnnButton_mpcFF_s. The defaults mask marks omitted arguments:
 * bit 2 for color, 4 for modifier, 0x10 for rounded and 0x40 for width. Omitted values become the
 * scheme's secondary color, the empty Modifier, the inverse of the brand's isSquareButtons and a
 * null width. The changed mask and the dirty values built from it let an unchanged call be
 * skipped.
 */
fun SecondButton_H8ZnsUI(
    text: String,
    color: Long,
    modifier: Modifier,
    enabled: Boolean,
    rounded: Boolean,
    width: Dp?,
    onClick: Function0<Unit>,
    composer: GapComposer,
    changed: Int,
    defaults: Int
) {
    // Working copies, since defaults may replace them; the restart block captures these resolved
    // values rather than the raw arguments.
    var currentColor = color
    var currentEnabled = enabled
    var currentRounded = rounded
    composer.startRestartGroup(-71193992)
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        // A defaulted color (defaults bit 2) is never compared and is recorded as unchanged, 16.
        dirty = dirty or (if (defaults and 2 == 0 && composer.changed(currentColor)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier sets both bits of its group, 0x180, without any comparison.
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    // 0xc00 fills the next group without a comparison.
    var dirty1 = dirty or 0xc00
    if (changed and 0x6000 == 0) {
        dirty1 = dirty1 or (if (defaults and 0x10 == 0 && composer.changed(currentRounded)) 16384 else 8192)
    }
    // 0x30000 likewise fills the following group without a comparison before width is examined.
    var dirty2 = 0x30000 or dirty1
    val widthDefault = defaults and 0x40
    var currentWidth = width
    if (widthDefault != 0) {
        // A defaulted width sets 0x180000 as well, giving 0x1b0000 together with the group above.
        dirty2 = 0x1b0000 or dirty1
    } else if (0x180000 and changed == 0) {
        dirty2 = dirty2 or (if (composer.changed(width)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        // onClick is compared by instance: 8388608 (0x800000) if it is a different lambda, 4194304
        // (0x400000) otherwise.
        dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    // The body is skipped only when every checked group reads unchanged (masked value 4793490) and
    // dirty bit 1 is clear.
    if (composer.shouldExecute(dirty2 and 1, dirty2 and 0x492493 != 4793490)) {
        composer.startDefaults()
        // When bit 1 of changed is set and the stored defaults are still valid, they are not
        // recomputed; the dirty bits of defaulted groups are cleared so those arguments do not
        // count as changed.
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if (defaults and 2 != 0) {
                dirty2 = dirty2 and 0x70.inv()
            }
            if (defaults and 0x10 != 0) {
                dirty2 = dirty2 and 0xe000.inv()
            }
        } else {
            if (defaults and 2 != 0) {
                // An omitted color resolves to the current scheme's secondary.
                currentColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondary
                dirty2 = dirty2 and 0x70.inv()
            }
            currentModifier = if (modifierDefault != 0) `Modifier$Companion`.`$$INSTANCE` else currentModifier
            if (defaults and 0x10 != 0) {
                // An omitted rounded follows the brand theme, so brands with square buttons get
                // false.
                currentRounded =
                    !(composer.consume(BrandUiThemeKt.LocalBrandUiTheme) as BrandUiTheme).metrics.isSquareButtons
                dirty2 = dirty2 and 0xe000.inv()
            }
            currentEnabled = true
            currentWidth = if (widthDefault != 0) null else currentWidth
        }
        composer.endDefaults()
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        // The scheme colors are read on every run of the body, so a theme change reaches the
        // button even when color was passed explicitly.
        val secondary = (composer.consume(local) as ColorScheme).secondary
        val primary = (composer.consume(local) as ColorScheme).primary
        val onSecondary = (composer.consume(local) as ColorScheme).onSecondary
        val shifted = dirty2 shl 12
        // Passes secondary, the resolved color, primary and onSecondary in the slots that
        // ThirdButton fills with tertiary, color, primary and onTertiary, followed by the resolved
        // modifier, click, enabled, rounded and width. The packed int moves each dirty-bit group
        // to the position its argument takes in the callee's list.
        VpnnButton_mpcFF_s(
            text,
            secondary,
            currentColor,
            primary,
            onSecondary,
            currentModifier,
            onClick,
            currentEnabled,
            currentRounded,
            currentWidth,
            composer,
            (dirty2 and 0xe) or (dirty2 shl 3 and 0x380) or (dirty2 shl 9 and 0x70000) or (dirty2 shr 3 and 0x380000) or
                (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
            dirty2 shr 18 and 0xe,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        // The restart block captures the resolved values together with the original changed and
        // defaults masks.
        scopeRestart.block = `VpnnButtonKt$$ExternalSyntheticLambda0`(
            text,
            currentColor,
            currentModifier,
            currentEnabled,
            currentRounded,
            currentWidth,
            onClick,
            changed,
            defaults,
            0
        )
    }
}

/**
 * Segmented control on a Surface colored with the scheme's tertiary and rounded by cornerRadius,
 * used as a dp value. The segments come from a composable lambda that receives options,
 * selectedIndex, the inset radius, both callbacks and the scheme colors. When defaults bit 0x40 is
 * set, onClick is replaced by a lambda remembered once in the slot table.
 */
fun SegmentedControl__b7W0Lw(
    options: List<*>,
    selectedIndex: Int,
    cornerRadius: Float,
    modifier: Modifier,
    onOptionSelected: Function2<*, *, *>,
    onClick: Function0<*>,
    composer: GapComposer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(2089184961)
    // options and selectedIndex are always compared, whatever the caller's bits say for them;
    // 0x180 fills the next group without a comparison.
    var dirty = (if (composer.changed(options)) 4 else 2) or changed or
        (if (composer.changed(selectedIndex)) 32 else 16) or 0x180
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.changed(cornerRadius)) 2048 else 1024)
    }
    // modifier is compared only when the caller left its bits empty; onOptionSelected is always
    // compared by instance.
    val dirty1 = (if (changed and 0x6000 == 0) dirty or (if (composer.changed(modifier)) 16384 else 8192) else dirty) or
        (if (composer.changedInstance(onOptionSelected)) 131072 else 65536)
    val onClickDefault = defaults and 0x40
    val dirty2: Int
    var currentOnClick: Function0<*>
    if (onClickDefault != 0) {
        dirty2 = dirty1 or 0x180000
        currentOnClick = onClick
    } else {
        currentOnClick = onClick
        dirty2 = dirty1 or (if (composer.changedInstance(onClick)) 1048576 else 524288)
    }
    if (composer.shouldExecute(dirty2 and 1, dirty2 and 0x92493 != 599186)) {
        if (onClickDefault != 0) {
            // Created on the first composition that reaches here and reused on every later one.
            var remembered = composer.rememberedValue()
            if (remembered == `Composer$Companion`.Empty) {
                remembered = `TextKt$$ExternalSyntheticLambda3`(2)
                composer.updateRememberedValue(remembered)
            }
            currentOnClick = remembered as Function0<*>
        }
        // Inner items are inset by 4 dp from the outer corner radius
        val innerRadius = if (Dp.compareTo_0680j_4(cornerRadius, 4.0f) > 0) cornerRadius - 4.0f else 0.0f
        // With the inset above, a cornerRadius of 17 gives items a radius of 13, and any radius of
        // 4 or less gives square items.
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        val secondary = (composer.consume(local) as ColorScheme).secondary
        val tertiary = (composer.consume(local) as ColorScheme).tertiary
        val onSecondary = (composer.consume(local) as ColorScheme).onSecondary
        val onTertiary = (composer.consume(local) as ColorScheme).onTertiary
        val primary = (composer.consume(local) as ColorScheme).primary
        // The outer surface is rounded by the full cornerRadius and filled with tertiary; only
        // modifier's dirty bits, shifted down by 12, are forwarded to it.
        SurfaceKt.Surface_T9BRK9s(
            modifier,
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius),
            tertiary,
            0L,
            0.0f,
            0.0f,
            Expect_jvmKt.rememberComposableLambda(
                1573752860,
                `SegmentedControlKt$$ExternalSyntheticLambda0`(
                    options,
                    primary,
                    selectedIndex,
                    secondary,
                    innerRadius,
                    currentOnClick,
                    onOptionSelected,
                    onSecondary,
                    onTertiary
                ),
                composer
            ),
            composer,
            (dirty2 shr 12 and 0xe) or 0xc00000,
            120
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        // The restart block captures currentOnClick, so a rerun reuses the remembered default
        // callback when onClick was omitted.
        scopeRestart.block = `SegmentedControlKt$$ExternalSyntheticLambda1`(
            options,
            selectedIndex,
            cornerRadius,
            modifier,
            onOptionSelected,
            currentOnClick,
            changed,
            defaults
        )
    }
}

/**
 * Button variant on VpnnButton_mpcFF_s that uses the scheme's tertiaryContainer, primary and
 * onTertiaryContainer; unlike SecondButton_H8ZnsUI it takes no defaults mask.
 */
fun TertiaryButton_H8ZnsUI(
    text: String,
    color: Long,
    modifier: Modifier,
    enabled: Boolean,
    rounded: Boolean,
    width: Dp?,
    onClick: Function0<Unit>,
    composer: GapComposer,
    changed: Int
) {
    var currentColor = color
    var currentEnabled = enabled
    var currentRounded = rounded
    composer.startRestartGroup(-1817533478)
    // text records 4 if it changed and 2 if not, unless the caller already supplied its bits.
    var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        // color is never compared: when the caller left its group empty it is marked unchanged
        // with 0x10.
        dirty = dirty or 0x10
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    var dirty1 = 0x30000 or (if (changed and 0x6000 == 0) dirty or 0x2c00 else dirty or 0xc00)
    if (0x180000 and changed == 0) {
        dirty1 = dirty1 or (if (composer.changed(width)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    // Same skip rule as SecondButton_H8ZnsUI: the body is skipped only when mask 0x492493 reads
    // 4793490 and dirty bit 1 is clear.
    if (composer.shouldExecute(dirty1 and 1, dirty1 and 0x492493 != 4793490)) {
        composer.startDefaults()
        val dirty2: Int
        if (changed and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // 0xe070 clears the dirty groups for color and rounded.
            dirty2 = dirty1 and 0xe070.inv()
        } else {
            currentColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).tertiaryContainer
            currentRounded =
                !(composer.consume(BrandUiThemeKt.LocalBrandUiTheme) as BrandUiTheme).metrics.isSquareButtons
            dirty2 = dirty1 and 0xe070.inv()
            currentEnabled = true
        }
        composer.endDefaults()
        val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
        val tertiaryContainer = (composer.consume(local) as ColorScheme).tertiaryContainer
        val primary = (composer.consume(local) as ColorScheme).primary
        val onTertiaryContainer = (composer.consume(local) as ColorScheme).onTertiaryContainer
        val shifted = dirty2 shl 12
        // Slots match the SecondButton_H8ZnsUI call, here filled with tertiaryContainer, the
        // resolved color, primary and onTertiaryContainer.
        VpnnButton_mpcFF_s(
            text,
            tertiaryContainer,
            currentColor,
            primary,
            onTertiaryContainer,
            modifier,
            onClick,
            currentEnabled,
            currentRounded,
            width,
            composer,
            (dirty2 and 0xe) or (dirty2 shl 9 and 0x70000) or (dirty2 shr 3 and 0x380000) or
                (shifted and 0x1c00000) or (shifted and 0x70000000),
            dirty2 shr 18 and 0xe,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `VpnnButtonKt$$ExternalSyntheticLambda2`(
            text,
            currentColor,
            modifier,
            currentEnabled,
            currentRounded,
            width,
            onClick,
            changed
        )
    }
}

/**
 * Wraps a composable lambda built from text and onClose in a Card with the given modifier.
 */
fun TgBotDialog(
    text: String,
    clipboard: String,
    modifier: Modifier,
    onClose: Function0<Unit>,
    composer: GapComposer,
    changed: Int
) {
    composer.startRestartGroup(-1156752614)
    // text and onClose are compared on every call, whatever the caller's bits say; onClose is
    // compared by instance.
    val dirty = (if (composer.changed(text)) 4 else 2) or changed or
        (if (composer.changedInstance(onClose)) 2048 else 1024)
    if (composer.shouldExecute(dirty and 1, dirty and 0x483 != 1154)) {
        CardKt.Card(
            modifier,
            null,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
                1409771148,
                `TgBotDialogKt$$ExternalSyntheticLambda0`(text, onClose, 0),
                composer
            ),
            composer,
            196614,
            30
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeRestart: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scopeRestart != null) {
        scopeRestart.block = `DemoScreenKt$$ExternalSyntheticLambda2`(text, clipboard, modifier, onClose, changed)
    }
}


/**
 * Content shared by every TgWidget; as a top-level value it gives each Surface the same lambda
 * instance.
 */
private val surfaceContentLambda: @Composable () -> Unit = {
    TgWidgetContent()
}

/**
 * Top bar with a 32 dp back button and, when text is not null, a 26 sp title 20 dp to its right;
 * null text shows only the button.
 */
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

/**
 * Back arrow from the auto-mirrored set, so it flips in right-to-left layouts; it has no content
 * description.
 */
private val backIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/**
 * Button whose fill and border colors are all transparent; its text uses color, or the scheme's
 * onSurface when color is null. isRounded defaults to the inverse of the brand's isSquareButtons,
 * read from the theme at the call site.
 */
@Composable
fun TransparentButton(
    text: String,
    color: Color? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isRounded: Boolean = !LocalBrandUiTheme.current.metrics.isSquareButtons,
    onClick: () -> Unit
) {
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
 * VpnnButton with tertiary in the first color slot, color in the second (also tertiary by
 * default), primary in the third and onTertiary for content; isRounded defaults from the brand
 * theme.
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

/**
 * Accent button on VPNekoButton. When enabled the fill is always primary and the text onPrimary,
 * color sets only the unfocused border and the focused border is primary. When disabled, color has
 * no effect: fill and both borders become 0xFFEFEEEE and the text 0xFF9B9B9B.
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

/**
 * Material Button 50 dp tall with caller-supplied colors and a border that switches between
 * borderColor and focusedBorderColor as focus changes. The same four-corner shape serves both the
 * border and the button itself.
 */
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

    // CornerSize with a Float is measured in pixels, so the corners look larger or smaller in dp
    // depending on screen density.
    val cornerSize = CornerSize(size = 75f)
    val roundedCornerShape = RoundedCornerShape(
        topStart = cornerSize,
        topEnd = cornerSize,
        bottomStart = cornerSize,
        bottomEnd = cornerSize,
    )

    // The listener is rebuilt whenever either color changes, so it never writes a stale color into
    // animatedBorderColor.
    val invalidateBorderColor = remember(focusedBorderColor, borderColor) {
        { focusState: FocusState ->
            animatedBorderColor.value = if (focusState.isFocused) focusedBorderColor else borderColor
        }
    }

    // The border reads animatedBorderColor.value, so a focus change that updates the state
    // recomposes the button with the new border color.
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

/**
 * Card whose content is produced by tgBotDialogLambda from text and onClick.
 */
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

/**
 * Clickable rounded Surface in the tertiary color holding the shared Tg content; its 2 dp border
 * is transparent until the widget gains focus and primary while focused. Corner radius comes from
 * the brand theme's widgetRadius.
 */
@Composable
fun TgWidget(
    onClick: () -> Unit = {},
) {
    val focusColor = MaterialTheme.colorScheme.primary
    // Unkeyed, so the border color stays as it is until the next focus event, even if the theme
    // changes.
    val animateBorderColor = remember {
        mutableStateOf(
            value = Color.Transparent
        )
    }
    val widgetRadius = LocalBrandUiTheme.current.metrics.widgetRadius
    val defaultCornerSize = RoundedCornerShape(widgetRadius)
    val surfaceColor = MaterialTheme.colorScheme.tertiary
    // Reading animateBorderColor.value here makes every focus change recompose TgWidget with the
    // new border.
    val border = BorderStroke(
        width = 2.dp,
        color = animateBorderColor.value
    )
    // Keyed on focusColor, so the listener always writes the current primary.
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
