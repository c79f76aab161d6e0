/*
 * Top bars and the connect button for the app's screens, compiled together with the other header
 * file into one JVM facade class, HeaderKt. The short Header overload maps its older parameter
 * names onto the full one. The full Header lays out the brand logo and version at the start and
 * optional widgets at the end. VpnnConnectButton and rememberVpnConnectPermissionState share one
 * flow: on API 33 and above, a missing notification permission is requested first, then
 * permissionChecker decides, and only a passing check runs VpnConnectWithConsent with the consent
 * launcher and the connect callback. A failing check sets a flag for a settings dialog. Each
 * composable here that reads LocalActivity casts it to SingleActivity.
 */
@file:JvmName("HeaderKt")
@file:JvmMultifileClass

package online.calsarex.client.android.uikit.view

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.ConnectionState
import vpn.uikit.view.LoadingDots
import vpn.uikit.view.rememberPermissionChecker
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import st.uboo.android.client.R

/**
 * The form the login, main and support screens call: onBack and onClose add a back and a close
 * button (showBack false hides the back one), and onMenu or onAction is the profile widget.
 */
@Composable
fun Header(
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    showBack: Boolean = true,
    onMenu: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
) = Header(includeTg = false, onProfileClick = onMenu ?: onAction, back = onBack.takeIf { showBack }, close = onClose)

/**
 * onTelegramClick handles the Telegram widget, onLanguageClick the language widget, and a null
 * onProfileClick hides the profile widget. back and close, when given, add a back or a close button.
 */
@Composable
fun Header(
    onTelegramClick: () -> Unit = {},
    onLanguageClick: () -> Unit = {},
    includeLanguage: Boolean = false,
    includeTg: Boolean = true,
    onProfileClick: (() -> Unit)? = null,
    back: (() -> Unit)? = null,
    close: (() -> Unit)? = null,
) {
    // The cast throws if there is no activity or if it is not a SingleActivity.
    val activity = LocalActivity.current as SingleActivity
    val theme = LocalBrandUiTheme.current

    // A 64 dp row with SpaceBetween puts the logo column at the start and the widget row at the
    // end; the start padding is 16 dp here, and the widget row adds 12 dp at the end.
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The logo comes from the brand theme's logo resource, so it follows the brand that
            // BaseTheme provides.
            Image(painterResource(theme.logo), "app logo")
            Text(
                text = "v1.10.0.116",
                color = VpnnPalette.GrayText,
                style = MaterialTheme.typography.buttonText
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 12.dp)
        ) {
            // Widgets run left to right, 8 dp apart, in this order: language, Telegram, profile,
            // back, close. A false flag or a null callback drops its widget without leaving a gap.
            if (includeLanguage) LanguageWidget(onLanguageClick)
            if (includeTg) TgWidget(onTelegramClick)
            if (onProfileClick != null) ProfileWidget(onProfileClick)
            // The login screens pass a back or a close action; each shows as an icon at the end.
            if (back != null) IconButton(back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") }
            if (close != null) IconButton(close) { Icon(Icons.Filled.Close, "close") }
        }
    }
}

/**
 * Same logo and version as Header's start column, but with 16 dp padding on every side and no
 * content description on the logo.
 */
@Composable
fun LogoVersionTopBar(
    modifier: Modifier = Modifier,
) {
    // Просто лого + версия сверху (без действий)
    val ctx = LocalActivity.current as SingleActivity
    val theme  = LocalBrandUiTheme.current

    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = theme.logo),
            contentDescription = null,
        )
        Text(
            text = "v1.10.0.116",
            color = VpnnPalette.GrayText,
            style = MaterialTheme.typography.buttonText
        )
    }
}


/**
 * Round connect control whose color and label follow connectionState; a click runs the permission
 * check before onConnectClick. Enabled UP uses the connected color, enabled DOWN uses
 * disconnected, and anything else, including TOGGLE or a disabled button, uses disabled.
 * buttonSize and textSize apply only when positive: 0 or less fills the given bounds and keeps the
 * style's text size.
 */
@Composable
fun VpnnConnectButton(
    modifier: Modifier,
    isEnabled: Boolean,
    connectionState: ConnectionState,
    buttonSize: Int,
    connectionStatus: String,
    textSize: Int = -1,
    onConnectClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val permissionChecker = rememberPermissionChecker()
    // Set when the notification check fails. While it is true the AlertDialog below shows, and
    // both dismissing and confirming clear it.
    val permissionHandler = remember { mutableStateOf(false) }
    val activity = LocalActivity.current as SingleActivity
    // Connects once the system's VPN consent is given; a refusal shows the enable-VPN toast.
    val vpnConsentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        VpnConsentResultHandler(onConnectClick, activity, 1).invoke(it)
    }
    val connectWithConsent = { VpnConnectWithConsent(activity, onConnectClick, vpnConsentLauncher, 1).invoke() }

    // The granted flag in the result is ignored; the same permissionChecker test as the direct
    // path decides whether to connect or show the settings dialog.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            coroutineScope.launch {
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    connectWithConsent()
                } else {
                    permissionHandler.value = true
                }
            }
        }
    )
    // Example: on API 34 with notifications not granted, a tap opens the system permission prompt
    // and the rest waits for its result. On API 32, or once granted, the tap goes straight to the
    // checker in a coroutine.
    val onClick: () -> Unit = {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            coroutineScope.launch {
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    connectWithConsent()
                } else {
                    permissionHandler.value = true
                }
            }
        }
    }
    val theme = LocalBrandUiTheme.current.connect
    val connected = theme.connected
    val disconnected = theme.disconnected
    val disabled = theme.disabled
    val loaderTint = theme.loaderTint
    val isFocused = remember { mutableStateOf(false) }
    // Clicks are off while disabled or in TOGGLE; in TOGGLE the button still draws, showing the
    // loader.
    val isClickable = isEnabled && connectionState != ConnectionState.TOGGLE
    val shape = CircleShape
    val containerColor = if (isEnabled && connectionState == ConnectionState.UP) {
        connected
    } else if (isEnabled && connectionState == ConnectionState.DOWN) {
        disconnected
    } else {
        disabled
    }
    // On focus the border takes the color of the opposite state: UP gets the disconnected color,
    // and DOWN or TOGGLE gets the connected color. Without focus it is transparent.
    val borderColor = if (isFocused.value) {
        if (connectionState == ConnectionState.UP) disconnected else connected
    } else {
        Color.Transparent
    }
    val buttonModifier = modifier.border(2.dp, borderColor, shape).onFocusChanged {
        isFocused.value = it.isFocused
    }
    Surface(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isClickable,
        shape = shape,
        color = containerColor
    ) {
        // The text overload passes a size of 0, so the box fills the Surface and the caller's
        // modifier sets the button's size.
        Box(modifier = if (buttonSize > 0) Modifier.size(buttonSize.dp) else Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (connectionState == ConnectionState.TOGGLE) {
                LoadingDots(Modifier.padding(4.dp), loaderTint)
            } else {
                Text(
                    text = connectionStatus,
                    fontSize = if (textSize > 0) textSize.sp else TextUnit.Unspecified
                )
            }
        }
        // The dialog is declared inside the Surface content, but an AlertDialog opens in its own
        // window, so its place in the tree does not affect how it shows.
        if (permissionHandler.value) {
            AlertDialog(
                onDismissRequest = {
                    permissionHandler.value = false
                },
                title = {
                    Text(stringResource(R.string.turn_on_nortification))
                },
                text = {
                    Text(stringResource(R.string.nortification_access_denied))
                },
                confirmButton = {
                    Button(
                        onClick = {
                            permissionHandler.value = false
                            openAppSettings(activity)
                        }
                    ) {
                        Text(stringResource(R.string.opds_feed_action_settings))
                    }
                }
            )
        }
    }
}

/**
 * The form the common main screen uses: its modifier sizes the button, textRes names the current
 * action, and text takes its place while the button is disabled.
 */
@Composable
fun VpnnConnectButton(
    modifier: Modifier,
    text: String,
    isEnabled: Boolean,
    connectionState: ConnectionState,
    textRes: Int,
    onConnectClick: () -> Unit
) {
    // Passes buttonSize 0 and keeps the default textSize. Example: when enabled, the label is the
    // string behind textRes; when disabled, it is text, whatever textRes holds.
    VpnnConnectButton(modifier, isEnabled, connectionState, 0, if (isEnabled) stringResource(textRes) else text,
        onConnectClick = onConnectClick)
}

/** The form the brand main screens call by name: enabled, state and onClick. */
@Composable
fun VpnnConnectButton(modifier: Modifier, enabled: Boolean, state: ConnectionState, textRes: Int, text: String,
    onClick: () -> Unit) = VpnnConnectButton(modifier, text, enabled, state, textRes, onClick)

/**
 * State-holder form of the same connect flow, for screens that draw their own button and dialog.
 * It returns a VpnConnectPermissionState built from, in order: the request action, the current
 * dialog flag, a dismiss action and an open-settings action.
 */
@Composable
fun rememberVpnConnectPermissionState(onConnect: () -> Unit): VpnConnectPermissionState {
    val activity = LocalActivity.current as SingleActivity
    val scope = rememberCoroutineScope()
    val permissionChecker = rememberPermissionChecker()
    val showSettingsDialog = remember { mutableStateOf(false) }
    // The remembered lambdas below call onConnect through this holder, so they always call the
    // newest lambda the caller passed, without being rebuilt.
    val currentOnConnect = rememberUpdatedState(onConnect)
    // Connects once the system's VPN consent is given; a refusal shows the enable-VPN toast.
    val vpnConsentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        VpnConsentResultHandler({ currentOnConnect.value() }, activity, 0).invoke(it)
    }
    // Keyed on the checker and the scope, so the same lambda is reused across recompositions while
    // those two stay the same.
    val connect: () -> Unit = remember(permissionChecker, scope) {
        {
            scope.launch {
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Asks for the VPN consent first when VpnService.prepare needs it.
                    VpnConnectWithConsent(activity, { currentOnConnect.value() }, vpnConsentLauncher, 0).invoke()
                } else {
                    showSettingsDialog.value = true
                }
            }
        }
    }
    // Whatever the user answers, connect() runs, so the checker decides the outcome, not this
    // result.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { _ ->
        connect()
    }
    val requestConnect: () -> Unit = remember(activity, connect, permissionLauncher) {
        {
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                connect()
            }
        }
    }
    // The flag's value is read here during composition, so the caller recomposes and gets a fresh
    // state object each time it flips. Confirming clears the flag before opening app settings.
    return VpnConnectPermissionState(requestConnect, showSettingsDialog.value,
        { showSettingsDialog.value = false },
        {
            showSettingsDialog.value = false
            openAppSettings(activity)
        })
}
