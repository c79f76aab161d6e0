/*
 * Compose building blocks for the app's buttons, headers, loading dots and text fields, plus a
 * helper that opens the system details screen for this app. The button wrappers fix colors, corner
 * sizes and dot size, then hand everything to BaseButton, a Surface holding a centered text row.
 * The text-field overloads turn a label, an error flag and optional supporting text into one hint
 * string. They pass it, with a corner radius and keyboard options, to the base field that takes a
 * hint. Besides the dot animation, the only remembered state here is the focus-dependent border
 * color inside VpnnButton.
 */
@file:JvmName("HeaderKt")
@file:JvmMultifileClass

package online.calsarex.client.android.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.VpnnPalette
import vpn.uikit.view.LoadingDots
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import st.uboo.android.client.R
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider

import online.calsarex.client.android.uikit.smallText
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

/**
 * Secondary-colored button. Its border color is transparent, so the default 2 dp border takes
 * space but is not seen. With the default pillSize of 0 no dot is drawn, so valueColor has no
 * visible effect. The brand metric's value is used as a corner percent.
 */
@Composable
fun NaruzhuSecondButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
)
{
    BaseButton(
        text = text,
        containerColor =  MaterialTheme.colorScheme.secondary,
        contentColor =   Color.Transparent,
        valueColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onSecondary,
        roundedCornerPercent = LocalBrandUiTheme.current.metrics.secondButtonRadius.value,
        onClick = onClick,
        enabled = enabled,
        checked = false,
        modifier = modifier
    )
}

/**
 * Same layout as NaruzhuSecondButton, but with the tertiary colors and the brand's tertiary
 * radius.
 */
@Composable
fun NaruzhuThirdButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
)
{
    BaseButton(
        text = text,
        containerColor =  MaterialTheme.colorScheme.tertiary,
        contentColor =   Color.Transparent,
        valueColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onTertiary,
        roundedCornerPercent = LocalBrandUiTheme.current.metrics.tertiaryButtonRadius.value,
        onClick = onClick,
        enabled = enabled,
        checked = false,
        modifier = modifier
    )
}


/**
 * A dot of pillSize after the text shows valueColor when checked and onValueColor otherwise;
 * contentColor draws the border.
 */
@Composable
fun BaseButton(
    text: String,
    textColor: Color,
    containerColor: Color,
    contentColor: Color,
    valueColor: Color,
    onValueColor: Color = Color.Transparent,
    checked: Boolean,
    enabled: Boolean = true,
    iconTint: Color = textColor,
    leadingIcon: (@Composable () -> Unit)? = null,
    roundedCornerPercent: Float,
    borderWidth: Dp = 2.dp,
    pillSize: Dp = 0.dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Int overload of RoundedCornerShape takes a percent of the shorter side, so a
    // roundedCornerPercent of 75.9 becomes 75%. The Surface is at least 50 dp tall and grows if
    // its content needs more.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = 50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(roundedCornerPercent.toInt()),
        color = containerColor,
        border = BorderStroke(borderWidth, contentColor),
    ) {
        // Arrangement.Center centers the icon, text and dot as one group; the 16 dp padding keeps
        // them off the border.
        Row(Modifier.padding(horizontal = 16.dp), Arrangement.Center, Alignment.CenterVertically) {
            // The provider makes iconTint the LocalContentColor only inside leadingIcon, so an
            // Icon using its default tint picks it up while the text keeps textColor.
            if (leadingIcon != null) CompositionLocalProvider(LocalContentColor provides iconTint, content = leadingIcon)
            Text(text, color = textColor)
            // A pillSize of 0 (the default) drops the dot entirely. Any positive value draws a
            // circle a quarter of that size, e.g. 50 dp gives a 12.5 dp dot.
            if (pillSize > 0.dp) {
                // Padding comes before size, so the 8 dp gap lies outside the circle and the
                // background fills only the 12.5 dp area.
                Box(Modifier.padding(start = 8.dp).size(pillSize / 4).background(if (checked) valueColor else onValueColor, CircleShape))
            }
        }
    }
}

/**
 * Borderless, 75% rounded button with white text and a status dot. Enabled, it uses the theme
 * primary for the container and the checked dot. Disabled, both switch to fixed colors; an
 * unchecked dot always uses onValueColor. Example: checked=true, enabled=false gives container
 * 0xFF929292 and dot 0xFFEFEEEE.
 */
@Composable
fun NazarlinkAccentButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    // Выключенная кнопка рисуется серыми цветами вместо основного
    // While loading, the dots stand in place of the button.
    if (loading) LoadingDots(modifier) else BaseButton(
        text = text,
        textColor = Color.White,
        containerColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFF929292),
        contentColor = Color.Transparent,
        valueColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFFEFEEEE),
        onValueColor = Color(0xFF929292),
        checked = checked,
        enabled = enabled,
        iconTint = Color.White,
        roundedCornerPercent = 75f,
        borderWidth = 0.dp,
        onClick = onClick,
        pillSize = 50.dp,
        modifier = modifier
    )
}



/**
 * Header with an optional back icon, the logo, and optional trailing settings and share buttons; a
 * null callback leaves its button out. A fixed version label sits below the row.
 */
@Composable
fun NazarlinkLogoHeader(
    onSettingsClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The login screens pass a back action; it shows as an icon before the logo.
            onBackClick?.let { IconButton(onClick = it) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") } }
            Image(
                painter = painterResource(id = R.drawable.app_header_logo),
                contentDescription = null,
            )
            // The weighted spacer takes whatever width the row has left, pushing the trailing
            // buttons to the end.
            Spacer(Modifier.weight(1f))
            onSettingsClick?.let {
                IconButton(onClick = it) {
                    Box{}
                }
            }
            onShareClick?.let {
                IconButton(onClick = it) {
                    Box{}
                }
            }

        }

        // The label is a literal here, unlike VPNekoLogoHeader, which takes it as a parameter.
        Text(
            text = "v1.10.0.116",
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.buttonText
        )
    }
}

/**
 * Outlined, transparent button with gray text and 25% corners. pillSize is 50 dp, but checked is
 * always false and onValueColor is transparent. An invisible 12.5 dp dot plus its 8 dp gap
 * therefore still follows the text and moves it left of center.
 */
@Composable
fun NazarlinkSecondButton(
    text: String,
    contentColor: Color = Color(0xFF929292),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    BaseButton(
        text = text,
        textColor = Color(0xFFBCBCBC),
        containerColor = Color.Transparent,
        contentColor = contentColor,
        valueColor = MaterialTheme.colorScheme.primary,
        onValueColor = Color.Transparent,
        checked = false,
        enabled = enabled,
        iconTint = Color(0xFF9B9B9B),
        leadingIcon = leadingIcon,
        roundedCornerPercent = 25f,
        onClick = onClick,
        pillSize = 50.dp,
        modifier = modifier
    )
}


/**
 * Three 10 dp circles that pulse in size forever, with their cycles staggered.
 */
@Composable
fun VPNekoLoadingDots() {
    // The transition is remembered, so the animations survive recomposition and stop when this
    // composable leaves the composition.
    val transition: InfiniteTransition = rememberInfiniteTransition()
    // Each dot's cycle is offset by its index times 150 ms (0, 150 and 300 ms), which staggers the
    // three pulses. The label names the animations dot0 to dot2 for tooling.
    val scales : List<State<Float>> = List(3) { index: Int ->
        transition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    // One 500 ms cycle: the scale holds at 0.6 until 100 ms, grows to 1.2 by 250
                    // ms, shrinks back to 0.6 by 400 ms and rests there until 500 ms.
                    // RepeatMode.Restart then begins again.
                    durationMillis = 500
                    0.6f at 100 using FastOutSlowInEasing
                    1.2f at 250 using FastOutSlowInEasing
                    0.6f at 400 using FastOutSlowInEasing
                    0.6f at 500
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
            // graphicsLayer scales only the drawing, and background comes after it, so the fill is
            // scaled too. At 1.2 a dot draws past its 10 dp box without moving its neighbours; the
            // 12 dp spacing and the row size stay fixed.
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

/**
 * Header with a 44 dp tall clickable logo, an optional menu icon at the far end when onMenuClick
 * is not null, and the caller's versionLabel below. onClick defaults to a no-op, so the logo
 * carries the clickable modifier either way.
 */
@Composable
fun VPNekoLogoHeader(versionLabel: String, onClick: () -> Unit = {}, onMenuClick: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        // Top alignment keeps the menu icon level with the top of the logo rather than its center.
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_header_logo),
                contentDescription = "app logo",
                modifier = Modifier.height(44.dp).clickable(onClick = onClick)
            )
            Spacer(Modifier.weight(1f))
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
            text = versionLabel,
            color = VpnnPalette.GrayText,
            style = MaterialTheme.typography.buttonText
        )
    }
}

/**
 * The parameter called containerColor is passed on as both contentColor and borderColor, while the
 * button's own container is the theme primary.
 */
@Composable
fun VPNekoSecondButton(text: String, containerColor: Color = Color.Transparent, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit,) {
    VPNekoButton(
        text = text,
        contentColor = containerColor,
        borderColor = containerColor,
        containerColor = MaterialTheme.colorScheme.primary,
        focusedBorderColor = Color(0xFF2A2A2A),
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * While loading, VPNekoLoadingDots takes the button's place and receives no modifier. Size or
 * padding from the caller is therefore not applied, and onClick cannot fire until loading ends.
 */
@Composable
fun VPNekoThirdButton(text: String, modifier: Modifier, enabled: Boolean = true, loading: Boolean = false, onClick: () -> Unit) {
    // While loading, the dots stand in place of the button.
    if (loading) VPNekoLoadingDots() else VPNekoButton(
        text = text,
        contentColor = Color.White,
        borderColor = Color.White,
        containerColor = MaterialTheme.colorScheme.primary,
        focusedBorderColor = Color(0xFF2A2A2A),
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Base outlined field that every other text-field overload here ends in. text is the label, hint
 * the supporting line, and height the corner radius. placeholder appears only while value is
 * empty.
 */
@Composable
fun VpnnBaseTextField(modifier: Modifier, value: String, hint: String, text: String, placeholder: String? = null, enabled: Boolean, height: Dp, isSingleLine: Boolean, keyboardType: KeyboardType, onValueChange: (String) -> Unit, onDone: () -> Unit, isError: Boolean = hint.isNotEmpty()) {

    // It can be null where no keyboard controller is provided; Done then still calls onDone.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts from the default outlined colors and overrides only the focused text and container
    // colors, so the unfocused, disabled and error colors keep their defaults.
    val colors = OutlinedTextFieldDefaults.colors().copy(
        focusedTextColor      = MaterialTheme.colorScheme.onTertiary,
        focusedContainerColor = MaterialTheme.colorScheme.tertiary,
    )

    // The placeholder lambda exists only when placeholder is non-null and value is empty, so it
    // goes away as soon as the user types. The IME action is always Done, which hides the keyboard
    // before calling onDone.
    OutlinedTextField(
        value = value,
        label = { Text(text) },
        placeholder = if (placeholder != null && value.isEmpty()) {
            { Text(
                text = placeholder,
                style = MaterialTheme.typography.smallText
                ) }
        } else null,
        // The hint is shown below the field. A non-empty hint marks it as erroneous unless isError
        // says otherwise.
        supportingText = { Text(hint) },
        isError = isError,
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


/**
 * The field form the code, magic-code and text fields use: description is the label, and an error
 * state marks the field and shows supportingText, or the description when there is none, below it.
 */
@Composable
fun VpnnBaseTextField(modifier: Modifier, value: String, description: String, placeholder: String, supportingText: String? = null, isErrorState: Boolean, height: Float, isUseRectangleShape: Boolean, actionIconsCount: Int, onValueChange: (String) -> Unit, onConfirm: () -> Unit, enabled: Boolean = true) {
    // The rectangle flag gives a 0 dp radius; otherwise height becomes dp, e.g. 16f gives 16 dp
    // corners. isErrorState is passed as isError, so an error with an empty hint still uses the
    // error colors. The field is always single line with a Text keyboard.
    VpnnBaseTextField(modifier, value, if (isErrorState) supportingText ?: description else "", description, placeholder,
        enabled, if (isUseRectangleShape) 0.dp else height.dp, true, KeyboardType.Text, onValueChange, onConfirm, isErrorState)
}

/**
 * Material button clamped to 50–60 dp tall, with a border whose color follows focus, and small or
 * current text style.
 */
@Composable
fun VpnnButton(
    button: String,
    containerColor: Color,
    borderBackgroundColor: Color,
    borderBackgroundColorPressed: Color,
    contentColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean,
    isRounded: Boolean,
    cornerRadius: Dp? = null,
    isSmall: Boolean = false,
) {
    // Seeded once from borderBackgroundColor. Because remember has no key, a later change of that
    // parameter shows only after the next focus change.
    val (borderColor, setBorderColor) = remember { mutableStateOf(borderBackgroundColor) }
    // Rounded with no cornerRadius uses the Float overload of RoundedCornerShape, which is in
    // pixels, so the corners are 50 px at any density. Not rounded gives square corners.
    val shape = if (isRounded) {
        if (cornerRadius != null) RoundedCornerShape(cornerRadius) else RoundedCornerShape(50f)
    } else RectangleShape
    val borderModifier = Modifier.border(
        shape = shape,
        width = if (isEnabled) 2.dp else (-1).dp,
        color = borderColor
    )
    // The border is chained after the height limits, so it is drawn around the clamped box.
    val sizedModifier = modifier.heightIn(min = 50.dp, max = 60.dp).then(borderModifier)
    // The focus listener swaps the border to borderBackgroundColorPressed while focused and back
    // to borderBackgroundColor otherwise. Setting the state recomposes with the new border.
    Button(
        onClick = onClick,
        enabled = isEnabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        modifier = sizedModifier
            .onFocusChanged { state ->
                setBorderColor(if (state.isFocused) borderBackgroundColorPressed else borderBackgroundColor)
            }
    ) { Text(text = button, style = if (isSmall) MaterialTheme.typography.smallText else LocalTextStyle.current) }
}

/**
 * The rectangle flag makes height irrelevant to the shape. Because "" goes in as description, the
 * label is empty, and on error the hint falls back to "" as well, so the field shows the error
 * colors over an empty supporting line.
 */
@Composable
fun VpnnCodeField(
    modifier: Modifier,
    value: String,
    description: String,
    placeholder: String,
    isErrorState: Boolean,
    height: Float,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit
) {
    // The description is not shown for code fields.
    VpnnBaseTextField(
        modifier,
        value,
        "",
        placeholder,
        isErrorState = isErrorState,
        height = height,
        isUseRectangleShape = true,
        actionIconsCount = 3,
        onValueChange = onValueChange,
        onConfirm = onConfirm
    )
}

/**
 * Rounded variant: with the default height of 16f the corners are 16 dp. No supportingText is
 * passed, so the description is both the label and, on error, the supporting line.
 */
@Composable
fun VpnnMagicCodeField(
    modifier: Modifier,
    value: String,
    description: String,
    placeholder: String,
    isErrorState: Boolean,
    height: Float = 16f,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit
) {
    VpnnBaseTextField(
        modifier,
        value,
        description,
        placeholder,
        isErrorState = isErrorState,
        height = height,
        isUseRectangleShape = false,
        actionIconsCount = 1,
        onValueChange = onValueChange,
        onConfirm = onConfirm
    )
}

/**
 * General field with square corners: the fixed true for isUseRectangleShape means height has no
 * effect. supportingText, when given, replaces the description below the field on error.
 */
@Composable
fun VpnnTextField(
    modifier: Modifier,
    value: String,
    description: String,
    actionIconsCount: Int = 1,
    placeholder: String,
    supportingText: String? = null,
    isErrorState: Boolean,
    enabled: Boolean,
    height: Float,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit
) {
    VpnnBaseTextField(
        modifier,
        value,
        description,
        placeholder,
        supportingText,
        isErrorState,
        height,
        true,
        actionIconsCount,
        onValueChange,
        onConfirm,
        enabled
    )
}

/**
 * The form the login screens use: label above, error below the field, radius for the corners and
 * hint as the placeholder.
 */
@Composable
fun VpnnTextField(modifier: Modifier, value: String, label: String, hint: String? = null, enabled: Boolean = true, keyboardType: KeyboardType = KeyboardType.Text, error: String, radius: Dp, onValueChange: (String) -> Unit, onDone: () -> Unit) {
    // isError is left to its default, so the error colors appear exactly when error is non-empty.
    // Example: error "" gives a normal field; "Wrong" gives error colors with that line below.
    VpnnBaseTextField(modifier, value, error, label, hint, enabled, radius, true, keyboardType, onValueChange, onDone)
}

/**
 * The code form the login screens use: no label and no error line, placeholder only.
 */
@Composable
fun VpnnCodeField(modifier: Modifier, value: String, placeholder: String, enabled: Boolean, radius: Dp, onValueChange: (String) -> Unit, onDone: () -> Unit) {
    // With an empty hint, isError defaults to false, so this field never shows the error state. An
    // empty label Text is still set.
    VpnnBaseTextField(modifier, value, "", "", placeholder, enabled, radius, true, KeyboardType.Text, onValueChange, onDone)
}

/**
 * Opens the system application-details screen for this app, using the action string of
 * Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
 */
fun openAppSettings(context: Context) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    // The package: URI built from the context's own package name selects which app the screen
    // shows.
    val uri = Uri.fromParts("package", context.getPackageName(), null)
    intent.setData(uri)
    // startActivity throws ActivityNotFoundException if nothing handles the intent, and nothing
    // here catches it.
    context.startActivity(intent)
}
