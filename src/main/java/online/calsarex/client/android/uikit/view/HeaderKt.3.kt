package online.calsarex.client.android.uikit.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import vpn.uikit.view.LoadingDots
import vpn.uikit.view.rememberPermissionChecker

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
    cornerRadius: Dp? = null
) {
    // The colour is remembered without a key. A new borderBackgroundColor takes effect only on the
    // next focus change.
    val (borderColor, setBorderColor) = remember { mutableStateOf(borderBackgroundColor) }
    val shape = if (isRounded) {
        // The Float overload takes pixels, so 50f is a 50 px radius, not 50 percent.
        if (cornerRadius != null) RoundedCornerShape(cornerRadius) else RoundedCornerShape(50f)
    } else RectangleShape
    val borderModifier = Modifier.border(
        shape = shape,
        width = if (isEnabled) 2.dp else (-1).dp,
        color = borderColor
    )
    // The height is clamped to 50–60 dp. The border is applied after the caller's modifier.
    val modifier2 = modifier.heightIn(min = 50.dp, max = 60.dp).then(borderModifier)
    Button(
        onClick = onClick,
        enabled = isEnabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        modifier = modifier2
            .onFocusChanged { state ->
                setBorderColor(if (state.isFocused) borderBackgroundColorPressed else borderBackgroundColor)
            }
    ) { Text(text = button) }
}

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
    val permissionHandler = remember { mutableStateOf(false) }
    // The cast fails if this is hosted outside SingleActivity.
    val activity = LocalActivity.current as SingleActivity

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            coroutineScope.launch {
                // The launcher's granted flag is ignored and the permission is checked again. A
                // denial therefore opens the settings dialog instead of connecting.
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    onConnectClick()
                } else {
                    permissionHandler.value = true
                }
            }
        }
    )
    // Notifications need a runtime grant only from API 33. Below that there is no system prompt,
    // so the click goes straight to the permission checker.
    val onClick: () -> Unit = {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            coroutineScope.launch {
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    onConnectClick()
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
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    // Clicks are blocked while the state is TOGGLE, so a second connect or disconnect cannot start
    // mid-transition.
    val isEnabled2 = isEnabled && connectionState != ConnectionState.TOGGLE
    val shape = CircleShape
    // The fill follows the state only while the button is enabled. TOGGLE and any disabled case
    // use the disabled colour.
    val containerColor = if (isEnabled && connectionState == ConnectionState.UP) {
        connected
    } else if (isEnabled && connectionState == ConnectionState.DOWN) {
        disconnected
    } else {
        disabled
    }
    val buttonModifier = modifier.border(2.dp, borderColor.value, shape).onFocusChanged {
        borderColor.value = if (it.isFocused) {
            // The focus ring uses the opposite state's colour so it contrasts with the fill. For
            // example, UP fills with connected and rings with disconnected.
            if (connectionState == ConnectionState.UP) disconnected else connected
        } else {
            Color.Transparent
        }
    }
    Surface(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isEnabled2,
        shape = shape,
        color = containerColor
    ) {
        Box(modifier = Modifier.size(buttonSize.dp), contentAlignment = Alignment.Center) {
            if (connectionState == ConnectionState.TOGGLE) {
                LoadingDots(Modifier.padding(4.dp), loaderTint)
            } else {
                Text(
                    text = connectionStatus,
                    fontSize = if (textSize > 0) textSize.sp else TextUnit.Unspecified
                )
            }
        }
        // This dialog appears only after the permission check has failed. Both dismissing and
        // confirming clear the flag.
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
    // Unlike the code field, this passes the description through, uses rounded corners and
    // reserves room for one action icon.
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
        onConfirm
    )
}

fun openAppSettings(context: Context) {
    // The intent opens this app's own details page in system settings, addressed by a "package"
    // URI built from the app's package name.
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    val uri = Uri.fromParts("package", context.getPackageName(), null)
    intent.setData(uri)
    context.startActivity(intent)
}

@Composable
fun rememberVpnConnectPermissionState(onConnect: () -> Unit): VpnConnectPermissionState {
    val activity = LocalActivity.current as SingleActivity
    val scope = rememberCoroutineScope()
    val permissionChecker = rememberPermissionChecker()
    val showSettingsDialog = remember { mutableStateOf(false) }
    // Holding onConnect through rememberUpdatedState lets the cached connect lambda call the
    // latest callback without being rebuilt.
    val currentOnConnect = rememberUpdatedState(onConnect)
    // The lambda is keyed on the checker and scope so it stays stable across recompositions.
    val connect: () -> Unit = remember(permissionChecker, scope) {
        {
            scope.launch {
                if (permissionChecker(Manifest.permission.POST_NOTIFICATIONS)) {
                    currentOnConnect.value()
                } else {
                    showSettingsDialog.value = true
                }
            }
        }
    }
    // The result is ignored because connect() checks the permission itself and shows the dialog on
    // denial.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { _ ->
        connect()
    }
    // The lambda is keyed on everything it captures, so callers get a stable reference until one
    // of them changes.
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
    // showSettingsDialog is read here during composition, so callers recompose when it changes.
    // The confirm action clears the flag before leaving for settings.
    return VpnConnectPermissionState(requestConnect, showSettingsDialog.value,
        { showSettingsDialog.value = false },
        {
            showSettingsDialog.value = false
            openAppSettings(activity)
        })
}
