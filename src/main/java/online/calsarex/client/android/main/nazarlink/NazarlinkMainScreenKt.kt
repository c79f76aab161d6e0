/*
 * Builds the main screen: a header, a fixed-height bottom panel with subscription and account
 * actions, and a large animated connect button with a status label. Data flows one way: fields of
 * CommonMainState are passed down as plain parameters, and every user action goes back up as a
 * MainAction through the single callback. A tap on the connect button first goes through a
 * notification permission step and a permission checker before the connect request is made. The
 * button's Lottie animation is driven by a snapshotFlow over the connection state. Each new state
 * cancels the previous transition, and an isAnimating flag blocks clicks while a transition plays.
 */
package online.calsarex.client.android.main.nazarlink

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleStartEffect
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningSheet
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.NazarlinkAccentButton
import online.calsarex.client.android.uikit.view.NazarlinkSecondButton
import online.calsarex.client.android.uikit.view.rememberVpnConnectPermissionState
import vpn.uikit.view.rememberPermissionChecker
import st.uboo.android.client.R

/**
 * Entry composable. The lifecycle and event handlers are registered before the content, and the
 * whitelist warning sheet is drawn last, so it sits above the content whenever its visible flag is
 * set. The cast requires the hosting activity to be a SingleActivity.
 */
@Composable
fun NazarlinkMainScreen(
    commonMainState: CommonMainState,
    event: Event,
    callback: (MainAction) -> Unit
) {
    val activity: SingleActivity = LocalActivity.current as SingleActivity
    // Remembered once for this composition and threaded down to the connect button's modifier.
    val focusRequester = remember {
        FocusRequester()
    }

    HandleLifecycleEvents(callback, activity)
    HandleEvents(event, activity)

    NazarlinkMainScreenContent(commonMainState, callback, focusRequester)

    // Both sheet buttons only report an action; hiding the sheet depends on
    // whitelistWarningState.visible changing in the next state.
    if (commonMainState.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            onAction = { callback(MainAction.OpenWhitelistArticle) },
            onCancel = { callback(MainAction.DismissWhitelistWarning) }
        )
    }
}

@Composable
fun HandleLifecycleEvents(callback: (MainAction) -> Unit, activity: SingleActivity) {
    // The null key means the effect is never restarted by recomposition. OnStart is sent on every
    // ON_START of the lifecycle owner, for example each time the app returns from the background,
    // and there is nothing to undo on stop.
    LifecycleStartEffect(null) {
        callback(MainAction.OnStart(activity))
        onStopOrDispose {}
    }
}

@Composable
fun HandleEvents(event: Event, activity: SingleActivity) {
    // Keyed on the event value, so activity.handle runs again only when an event that is not equal
    // to the last one arrives. A new event cancels the coroutine still handling the previous one.
    LaunchedEffect(event) {
        activity.handle(event)
    }
}

@Composable
fun NazarlinkMainScreenContent(
    commonMainState: CommonMainState,
    callback: (MainAction) -> Unit,
    focusRequester: FocusRequester
) {
    // Read here only to supply the activity; the cast has the same SingleActivity requirement as
    // in NazarlinkMainScreen.
    val activity = LocalActivity.current as SingleActivity

    // Read from LocalConfiguration, so rotating the device recomposes this screen with the other
    // layout.
    val isLandscapeOrientation =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The innerPadding that Scaffold passes to content includes the bottom bar's height, so the
    // connect button is centred in the space above the 141dp panel instead of behind it.
    Scaffold(
        modifier = Modifier.background(Color.Transparent),
        topBar = {
            Header(onTelegramClick = { callback(MainAction.OpenTgChannel) }, onProfileClick = { callback(MainAction.NavigateToProfile) })
        },
        bottomBar = {
            BottomSheet(
                subscription = commonMainState.subscriptionStatus,
                subscriptionName = commonMainState.statusLabel,
                validToDate = commonMainState.validToDate,
                accountId = commonMainState.email,
                onExtendSubscriptionClick = { callback(MainAction.NavigateToPayment) },
                onSupportClick = { callback(MainAction.NavigateToSupport) },
                onLogoutClick = { callback(MainAction.ShowExitDialog) }
            )
        },
        content = { innerPadding ->
            Box(Modifier.padding(innerPadding).fillMaxSize()) {
                // Only the connection button area lives in the content slot; the subscription data
                // goes to the bottom bar.
                ConnectionContent(
                    isLandscapeOrientation = isLandscapeOrientation,
                    connectionState = commonMainState.connectionState,
                    isConnectAvailable = commonMainState.isConnectButtonEnabled,
                    isLoading = commonMainState.isLoading,
                    onStartClick = { callback(MainAction.OnConnectButtonClick) },
                    focusRequester = focusRequester
                )
            }
        }
    )
}

@Composable
fun ConnectionContent(
    isLandscapeOrientation: Boolean,
    connectionState: ConnectionState,
    isConnectAvailable: Boolean,
    isLoading: Boolean,
    onStartClick: () -> Unit,
    focusRequester: FocusRequester
) {
    if (isLandscapeOrientation) {
        // The two spacers and the button each take weight 1f, so the button gets the middle third
        // of the width. On a 900px wide screen each part gets 300px.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                Spacer(modifier = Modifier.weight(1f))
                ConnectButtonWithStatus(
                    connectionState = connectionState,
                    isConnectAvailable = isConnectAvailable,
                    isLoading = isLoading,
                    onStartClick = onStartClick,
                    focusRequester = focusRequester,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        )
    } else {
        // In portrait no weight is passed, so the button box fills the whole content area.
        ConnectButtonWithStatus(
            connectionState = connectionState,
            isConnectAvailable = isConnectAvailable,
            isLoading = isLoading,
            onStartClick = onStartClick,
            focusRequester = focusRequester
        )
    }
}

@Composable
fun BottomSheet(
    subscription: Subscription,
    subscriptionName: String,
    validToDate: String,
    accountId: String,
    onExtendSubscriptionClick: () -> Unit,
    onSupportClick: () -> Unit,
    onLogoutClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed panel colour, not taken from the theme, so it stays the same in any colour scheme.
    val mainBottomSheetColor = Color(0xFF1C1D21)

    // Modifier order matters: clip comes before background, so the colour is cut to the rounded
    // top corners, and padding comes after both, so only the children are inset. The weighted
    // spacer between the two children pushes BottomActions to the bottom of the 141dp panel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(141.dp)
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(mainBottomSheetColor)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.Start,
        content = {
            SubscriptionInfo(
                subscription = subscription,
                subscriptionName = subscriptionName,
                validToDate = validToDate,
                onClick = onExtendSubscriptionClick
            )
            Spacer(modifier = Modifier.weight(1f))
            BottomActions(
                accountId = accountId,
                onSupportClick = onSupportClick,
                onLogoutClick = onLogoutClick
            )
        }
    )
}

@Composable
fun SubscriptionInfo(
    subscription: Subscription,
    subscriptionName: String,
    validToDate: String,
    onClick: () -> Unit
) {
    // The text column takes all width left after the 12dp spacer and the button, so a long
    // subscription name shrinks its column rather than pushing the button off screen.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                content = {
                    val subscriptionText = when (subscription) {
                        // For an expired subscription, the fixed string replaces subscriptionName.
                        // Every other status shows the name as given.
                        Subscription.EXPIRED -> productString(R.string.main_subscription_expired_bottom_bar_title)
                        else -> subscriptionName
                    }
                    Text(
                        modifier = Modifier,
                        text = subscriptionText,
                        color = MaterialTheme.colorScheme.onTertiary,
                        style = MaterialTheme.typography
                            .labelMedium
                            .copy(fontSize = 16.sp, fontWeight = FontWeight(500))
                    )
                    if (validToDate.isNotBlank()) {
                        // Shown only when validToDate has visible characters; both an empty string
                        // and "   " hide the line.
                        Text(
                            modifier = Modifier,
                            text = productString(
                                R.string.main_subscription_valid_date_label,
                                validToDate
                            ),
                            color = MaterialTheme.colorScheme.onTertiary,
                            style = MaterialTheme.typography
                                .labelSmall
                                .copy(fontSize = 12.sp, fontWeight = FontWeight(500))
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.size(12.dp))
            if (subscription == Subscription.EXPIRED) {
                // Both branches show the same label and call the same onClick. Only the button
                // style changes, with the accent style used when the subscription is expired, and
                // each button is at least 150dp wide.
                NazarlinkAccentButton(
                    onClick = onClick,
                    text = productString(R.string.main_extend_subscription_button_label),
                    modifier = Modifier.defaultMinSize(minWidth = 150.dp)
                )
            } else {
                // An empty leadingIcon lambda is passed, so no icon content is drawn.
                NazarlinkSecondButton(
                    onClick = onClick,
                    text = productString(R.string.main_extend_subscription_button_label),
                    modifier = Modifier.defaultMinSize(minWidth = 150.dp),
                    leadingIcon = {}
                )
            }
        }
    )
}

@Composable
fun BottomActions(accountId: String, onSupportClick: () -> Unit, onLogoutClick: () -> Unit) {
    // Resolved once per composition of BottomActions and reused for the support text.
    val secTitle = productString(R.string.support_title)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable modifier sits on the Row, so both the text and the icon open support.
        Row(
            modifier = Modifier.clickable { onSupportClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    text = secTitle,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp, fontWeight = FontWeight(500)),
                    color = MaterialTheme.colorScheme.onTertiary
                )
                Icon(
                    painter = painterResource(R.drawable.ic_top_bar_support),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(18.dp),
                    tint = MaterialTheme.colorScheme.onTertiary
                )
            }
        )
        // Fills the gap between the support link and the account group, so the account group is
        // always pushed to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    text = accountId,
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500)
                    )
                )

                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onLogoutClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // This is the only icon on the screen with a content description; the support
                    // icon passes null.
                    Icon(
                        painter = painterResource(R.drawable.ic_logout),
                        contentDescription = "Logout",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        )
    }
}

@Composable
fun ConnectButtonWithStatus(
    connectionState: ConnectionState,
    isConnectAvailable: Boolean,
    isLoading: Boolean,
    onStartClick: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and fillMaxSize is applied after it. In landscape the
    // weighted width from ConnectionContent still limits the box, and the button is centred inside
    // it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    ConnectButton(
                        isConnectAvailable = isConnectAvailable,
                        connectionState = connectionState,
                        isLoading = isLoading,
                        onStartClick = onStartClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                    )

                    val connectLabel = when (connectionState) {
                        // The when covers all three ConnectionState values with no else branch, so
                        // a new enum value would fail to compile here until a label is added.
                        ConnectionState.DOWN -> productString(R.string.main_connect_label)
                        ConnectionState.UP -> productString(R.string.main_connected_label)
                        ConnectionState.TOGGLE -> productString(R.string.main_connecting_label)
                    }
                    Text(
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .fillMaxWidth(),
                        text = connectLabel,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = Color.White,
                            fontSize = 28.sp,
                            fontWeight = FontWeight(400),
                            fontStyle = FontStyle.Italic
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    )
}

/**
 * Drives the button animation for a new connection state.
 *
 * DOWN after UP plays the animation once and returns to the first frame,
 * TOGGLE loops the animation while the current state stays TOGGLE,
 * UP shows the last frame.
 */
private suspend fun handleStateTransition(
    connectionState: ConnectionState,
    previousState: ConnectionState?,
    composition: LottieComposition?,
    connectAnimatable: LottieAnimatable,
    currentState: () -> ConnectionState,
    setAnimating: (Boolean) -> Unit,
) {
    // Runs inside collectLatest, so any suspending call below can end with a CancellationException
    // when a newer state arrives.
    when (connectionState) {
        ConnectionState.DOWN -> {
            // Only an UP to DOWN change animates. On the first emission previousState is null, and
            // after TOGGLE it is TOGGLE, so both cases just snap to frame 0 with no animation.
            if (previousState == ConnectionState.UP) {
                setAnimating(true)
                // Resets to the start first, because UP left the progress at 1.0 and the single
                // pass must begin from frame 0.
                connectAnimatable.snapTo(composition, 0.0f)
                try {
                    connectAnimatable.animate(composition = composition, iterations = 1)
                } finally {
                    // NonCancellable lets the reset snapTo finish even after collectLatest has
                    // cancelled this coroutine. Without it the suspending call would throw at once
                    // and the button could be left on a middle frame.
                    withContext(NonCancellable) {
                        connectAnimatable.snapTo(composition, 0.0f)
                    }
                    // Reached on both normal completion and cancellation, so clicks are allowed
                    // again after the disconnect animation.
                    setAnimating(false)
                }
            } else {
                connectAnimatable.snapTo(composition, 0.0f)
            }
        }

        ConnectionState.TOGGLE -> {
            setAnimating(true)
            // The loop always plays at least one full cycle, even if the state has already moved
            // on. The check runs only between cycles, so an ongoing cycle is never cut short by
            // this test. A newer state still cancels the whole block through collectLatest in the
            // caller.
            // Cleared in finally, so a cancelled loop does not leave the button disabled.
            try {
                do {
                    // currentState reads the value kept up to date by rememberUpdatedState in the
                    // caller, so the check sees the newest state, not the one this block started
                    // with.
                    connectAnimatable.animate(composition = composition, iterations = 1)
                } while (currentState() == ConnectionState.TOGGLE)
            } finally {
                setAnimating(false)
            }
        }

        ConnectionState.UP -> {
            // Shows the final frame without playing the animation. For TOGGLE to UP, collectLatest
            // cancels the loop and this branch then jumps straight to 1.0.
            connectAnimatable.snapTo(composition, 1.0f)
        }
    }
}

@Composable
fun ConnectButton(
    isConnectAvailable: Boolean,
    connectionState: ConnectionState,
    isLoading: Boolean,
    onStartClick: () -> Unit,
    modifier: Modifier
) {
    val activity = LocalActivity.current as SingleActivity
    // Tied to this composable: permission checks launched from it are cancelled when the button
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Used below as a suspending check that takes a permission name and returns whether it is
    // granted.
    val checkPermissions = rememberPermissionChecker()
    // With notifications allowed, the connect goes through the system's VPN consent.
    val vpnPermissionState = rememberVpnConnectPermissionState(onStartClick)

    // Held with remember, not rememberSaveable, so an open settings dialog is lost on a
    // configuration change such as rotation.
    val isPermissionSettingsDialog = remember {
        mutableStateOf(false)
    }
    // Re-created only when one of the three keys changes. A granted check leads to the VPN connect
    // request, and a denied check opens the settings dialog instead of requesting again.
    val onPermissionsGranted: () -> Unit = remember(onStartClick, checkPermissions, coroutineScope) {
        {
            coroutineScope.launch {
                // The literal is the same permission name as
                // Manifest.permission.POST_NOTIFICATIONS used in the wrapper below.
                checkPermissions("android.permission.POST_NOTIFICATIONS").let { isGranted ->
                    if (isGranted) {
                        vpnPermissionState.onConnectRequested()
                    } else {
                        isPermissionSettingsDialog.value = true
                    }
                }
            }
        }
    }
    val permissionsRationaleOnDismiss = {
        isPermissionSettingsDialog.value = false
    }
    // Hides the dialog before leaving for the system settings, so it is not still shown when the
    // user returns.
    val permissionsRationaleOnConfirm = {
        isPermissionSettingsDialog.value = false
        activity.openSettings()
    }

    // The granted flag from the system dialog is ignored. Both outcomes call onPermissionsGranted,
    // which checks the permission again through checkPermissions and shows the settings dialog on
    // denial.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            onPermissionsGranted()
        }

    // On Android 13 and later, with notifications not yet allowed, the system permission prompt is
    // shown first. Below 13, or with the permission already granted, the flow goes straight to
    // onPermissionsGranted.
    val onStartClickWrapper = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            onPermissionsGranted()
        }
    }

    // Enabled only when connecting is allowed and nothing is loading. VpnLottieButton adds its own
    // animation and TOGGLE conditions on top of this.
    VpnLottieButton(
        state = connectionState,
        onStartClick = onStartClickWrapper,
        modifier = modifier,
        isEnabled = isConnectAvailable && !isLoading
    )

    // The dialog stays shown until one of its two handlers resets the flag.
    if (isPermissionSettingsDialog.value) {
        PermissionSettingsDialog(
            permissionsRationaleOnDismiss,
            permissionsRationaleOnConfirm
        )
    }
}

@Composable
fun PermissionSettingsDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside the dialog, or pressing Cancel, calls the same onDismiss. The four texts are
    // fixed strings, not resources.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(text = "Permission")
        },
        text = {
            Text(text = "Enable permission in settings")
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "Open")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        }
    )
}

@Composable
fun VpnLottieButton(
    state: ConnectionState,
    onStartClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean
) {
    // The composition loads asynchronously; its value stays null until the raw animation has been
    // parsed.
    val lottieComposition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.nazarlink_connect_button)
    )
    val connectAnimatable = rememberLottieAnimatable()
    // Lets the long-running effect and the TOGGLE loop read the newest state without being
    // restarted each time the state changes.
    val currentState = rememberUpdatedState(newValue = state)
    // Starts as null, which handleStateTransition treats as having no earlier state, so the first
    // DOWN only snaps.
    val previousState = remember { mutableStateOf<ConnectionState?>(null) }
    val isAnimating = remember { mutableStateOf(false) }

    // Keyed on the composition, so the effect runs once while the composition is null and again
    // after it loads. On the restart, snapshotFlow emits the current state again. For example,
    // with UP shown at load time, lastState is UP and the frame snaps to 1.0 a second time, now
    // with real content.
    LaunchedEffect(key1 = lottieComposition.value) {
        // snapshotFlow emits only when the read value changes. collectLatest cancels a transition
        // still running when a different state arrives.
        snapshotFlow { currentState.value }.collectLatest { newState ->
            val lastState = previousState.value
            // Updated before the transition runs, so a transition that is later cancelled still
            // counts as the previous state for the next one.
            previousState.value = newState
            handleStateTransition(
                connectionState = newState,
                previousState = lastState,
                composition = lottieComposition.value,
                connectAnimatable = connectAnimatable,
                currentState = { currentState.value },
                setAnimating = { value -> isAnimating.value = value },
            )
        }
    }

    // DOWN and TOGGLE return identical triples; only UP changes the second and third colours. The
    // first colour is the same in all three states.
    fun stateToColors(connectionState: ConnectionState): Triple<Color, Color, Color> {
        return when (connectionState) {
            ConnectionState.DOWN -> {
                Triple(
                    Color(0xFF151515),
                    Color(0xFFF0F0F0),
                    Color(0xFFBBBBBB)
                )
            }

            ConnectionState.TOGGLE -> {
                Triple(
                    Color(0xFF151515),
                    Color(0xFFF0F0F0),
                    Color(0xFFBBBBBB)
                )
            }

            ConnectionState.UP -> {
                Triple(
                    Color(0xFF151515),
                    Color(0xFF83DAFF),
                    Color(0xFF0055FF)
                )
            }
        }
    }

    val triple = stateToColors(state)
    val firstLayerColor = triple.first
    val secondLayerColor = triple.second
    val thirdLayerColor = triple.third

    // The colour applies only where the key path matches a layer in the raw animation. Each
    // property is remembered with its current colour, so a state change updates the ring colours.
    val firstLayerRingColorProperty = rememberLottieDynamicProperty(
        LottieProperty.COLOR,
        firstLayerColor.toArgb(),
        "Shape Layer 1", "Ellipse 1", "Fill"
    )
    val secondLayerRingColorProperty = rememberLottieDynamicProperty(
        LottieProperty.COLOR,
        secondLayerColor.toArgb(),
        "Shape Layer 2", "Ellipse 1", "Fill"
    )
    val thirdLayerRingColorProperty = rememberLottieDynamicProperty(
        LottieProperty.COLOR,
        thirdLayerColor.toArgb(),
        "Shape Layer 4", "Ellipse 1", "Fill"
    )

    // All three colour overrides are bundled into one object for the LottieAnimation call.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            firstLayerRingColorProperty,
            secondLayerRingColorProperty,
            thirdLayerRingColorProperty
        )

    // The button is clickable only if all three conditions hold. With isEnabled true and DOWN or
    // UP shown it is enabled, but during the UP to DOWN animation, or at any time in TOGGLE, it is
    // disabled.
    val isLottieButtonEnabled =
        isEnabled && !isAnimating.value && currentState.value != ConnectionState.TOGGLE

    VpnButtonContent(
        composition = lottieComposition.value,
        connectAnimatable = connectAnimatable,
        dynamicProperties = dynamicProperties,
        state = state,
        enabled = isLottieButtonEnabled,
        onStartClicked = onStartClick,
        modifier = modifier
    )
}

@Composable
fun VpnButtonContent(
    composition: LottieComposition?,
    connectAnimatable: LottieAnimatable,
    dynamicProperties: LottieDynamicProperties,
    state: ConnectionState,
    enabled: Boolean,
    onStartClicked: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A 256 by 256 noise tile is 65,536 pixels. It is repeated across the button rather than
        // sized to it.
        val noiseSize = 256
        // Grain texture with a fixed seed, so the pattern is the same on every composition
        val dotsBitmap = remember(noiseSize) {
            val w = noiseSize
            val h = noiseSize
            val bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
            val rand = kotlin.random.Random(42)
            val pixels = IntArray(w * h)
            for (i in pixels.indices) {
                // Grey values cover the full 0 to 255 range; alpha is drawn from 20 up to 89,
                // since the upper bound is exclusive.
                val gray = rand.nextInt(256)
                val alpha = rand.nextInt(20, 90)
                // Packs ARGB with equal red, green and blue, so each pixel is a grey with its own
                // transparency. For gray 128 and alpha 50 the pixel is 0x32808080.
                pixels[i] = (alpha shl 24) or (gray shl 16) or (gray shl 8) or gray
            }
            // Stride equals the width, so the array is copied row by row with no padding.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            bitmap.asImageBitmap()
        }
        // Modifier order: first size a square, then clip it to a circle, render in its own layer,
        // handle clicks, and finally draw the noise over the content.
        Box(
            modifier = Modifier
                // Square area based on the smaller side of the constraints
                .layout { measurable, constraints ->
                    val side = minOf(constraints.maxWidth, constraints.maxHeight)
                    val placeable = measurable.measure(Constraints.fixed(side, side))
                    layout(side, side) {
                        placeable.place(0, 0)
                    }
                }
                .clip(CircleShape)
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = onStartClicked,
                )
                .drawWithCache {
                    // Built inside drawWithCache, so the shader brush is created again only when
                    // the size or the bitmap changes, not on every frame.
                    val noiseBrush = ShaderBrush(ImageShader(dotsBitmap, TileMode.Repeated, TileMode.Repeated))
                    onDrawWithContent {
                        // The content is drawn first and the noise rect second, so the grain lies
                        // over both the animation and the state icon.
                        drawContent()
                        drawRect(noiseBrush)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Until the composition loads, only the state icon is drawn; the progress lambda reads
            // the animatable on each draw.
            composition?.let {
                LottieAnimation(
                    composition = it,
                    progress = { connectAnimatable.progress },
                    modifier = Modifier.fillMaxSize(),
                    dynamicProperties = dynamicProperties
                )
            }
            VpnStateIcon(state)
        }
    }
}

@Composable
fun VpnStateIcon(state: ConnectionState) {
    // Each state gets its own accessibility text; the when has no else branch, so it must list
    // every ConnectionState value.
    val contentDescription = when (state) {
        ConnectionState.DOWN -> "Connect VPN"
        ConnectionState.TOGGLE -> "Connecting VPN"
        ConnectionState.UP -> "Disconnect VPN"
    }
    Icon(
        painter = when (state) {
            // The drawable is picked per state in the same exhaustive way as the description
            // above.
            ConnectionState.DOWN -> painterResource(R.drawable.ic_vpn_connected)
            ConnectionState.TOGGLE -> painterResource(R.drawable.ic_vpn_connecting)
            ConnectionState.UP -> painterResource(R.drawable.ic_vpn_disconnect)
        },
        contentDescription = contentDescription,
        modifier = Modifier
    )
}
