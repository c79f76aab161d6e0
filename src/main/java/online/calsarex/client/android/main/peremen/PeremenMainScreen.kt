/*
 * Draws the Peremen brand's main screen from a PeremenMainScreenState and reports each user
 * gesture as a MainAction through onAction; its only state of its own is a remembered
 * FocusRequester. PeremenMainScreen ties lifecycle callbacks and one-off events to the hosting
 * activity. PeremenMainScreenContent then picks the body: a spinner while the connection is
 * toggling, otherwise a portrait or landscape layout chosen from the current configuration. A
 * slide on the connect button goes through a VPN permission helper before onConnect runs. The
 * bottom bar is chosen by the BottomBarUiState variant, and its payment button sends
 * NavigateToPayment.
 */
package online.calsarex.client.android.main.peremen

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState.Mode
import online.calsarex.client.android.main.peremen.views.BlurSliderButton
import online.calsarex.client.android.main.peremen.views.PeremenMainHeader
import online.calsarex.client.android.main.peremen.views.PeremenMainPaymentButton
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningSheet
import online.calsarex.client.android.uikit.view.PeremenSegmentedControl
import online.calsarex.client.android.uikit.view.PeremenSpinnerLoader
import online.calsarex.client.android.uikit.view.PermissionSettingsDialog
import online.calsarex.client.android.uikit.view.rememberVpnConnectPermissionState
import st.uboo.android.client.R

/**
 * Hosts the main content, a lifecycle start effect, an effect keyed on event and the whitelist
 * warning sheet.
 */
@Composable
fun PeremenMainScreen(
    state: PeremenMainScreenState,
    event: Event,
    onAction: (MainAction) -> Unit,
) {
    // The cast requires this screen to be hosted in SingleActivity. Any other host throws here.
    val activity = LocalActivity.current as SingleActivity
    // Remembered with no keys, so one FocusRequester lives as long as this composition position.
    val focusRequester = remember { FocusRequester() }
    // Keyed on null, so recomposition does not restart the effect. OnStart, carrying the activity,
    // fires on each lifecycle start, and OnStop fires on each stop or when the screen leaves
    // composition, so the two actions come in pairs.
    LifecycleStartEffect(null) {
        onAction(MainAction.OnStart(activity))
        onStopOrDispose { onAction(MainAction.OnStop) }
    }
    // Keyed on event: a new event instance cancels the running coroutine and starts the effect
    // again.
    LaunchedEffect(event) {
        // handle runs once for each event that differs from the previous one. An equal event
        // passed again on recomposition does not run it a second time.
        activity.handle(event)
    }
    PeremenMainScreenContent(state, onAction, focusRequester)
    // The sheet is composed only while visible is true. Its two callbacks send the dismiss and
    // open-article actions.
    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            { onAction(MainAction.DismissWhitelistWarning) },
            { onAction(MainAction.OpenWhitelistArticle) },
        )
    }
}

/**
 * The background colour follows the connection state. Landscape is read here and handed to the
 * top bar, which then holds the proxy type block.
 */
@Composable
fun PeremenMainScreenContent(
    state: PeremenMainScreenState,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Only UP gets the orange backdrop; DOWN and TOGGLE both get the dark one.
    val color = if (state.connectionState == ConnectionState.UP) Color(0xFFFF4800) else Color(0xFF1F1F1F)
    // containerColor is transparent, so the backdrop set through the modifier shows behind the
    // bars and the body.
    Scaffold(
        modifier = Modifier.background(color, RectangleShape),
        topBar = {
            PeremenMainHeader(
                state.appVersionLabel,
                { onAction(MainAction.NavigateToSupport) },
                { onAction(MainAction.NavigateToProfile) },
                if (isLandscape) {
                    { ProxyTypeBlock(Modifier, state, onAction, true) }
                } else null,
            )
        },
        bottomBar = {
            BottomBar(state.connectionState, state.bottomBar) { onAction(MainAction.NavigateToPayment) }
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        // TOGGLE shows the spinner; DOWN and UP share the main content.
        when (state.connectionState) {
            ConnectionState.DOWN, ConnectionState.UP ->
                PeremenMainConnectionContent(state, onAction, focusRequester, paddingValues)
            ConnectionState.TOGGLE -> ToggleMainState(paddingValues)
        }
    }
}

/**
 * Works out once whether the connect button exists, then hands that flag to the
 * orientation-specific layout.
 */
@Composable
private fun PeremenMainConnectionContent(
    state: PeremenMainScreenState,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The safe cast gives null for Expired and Empty bars, which makes the mode check false, so
    // the button shows. For example, Timer with mode FREE_AVAILABLE and a null value hides it,
    // while the same mode with any non-null value shows it.
    val timer = state.bottomBar as? BottomBarUiState.Timer
    // A guest with no free time left gets no connect button.
    val showConnectButton = !(timer?.mode == Mode.FREE_AVAILABLE && timer.value == null)
    if (isLandscape) {
        PeremenMainLandscapeContent(state, showConnectButton, onAction, focusRequester, paddingValues)
    } else {
        PeremenMainPortraitContent(state, showConnectButton, onAction, focusRequester, paddingValues)
    }
}

/**
 * A full-width background under the foreground box. Both fill the padded area.
 */
@Composable
private fun PeremenMainPortraitContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
) {
    // Scaffold padding is applied before fillMaxSize, so the image and the foreground fill only
    // the area between the top and bottom bars.
    Box(Modifier.padding(paddingValues).fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val background = if (state.connectionState == ConnectionState.UP) R.drawable.bg_main_vpn_on else R.drawable.bg_main_vpn_off
        // FillWidth scales the picture to the box width and keeps its aspect ratio, so the drawn
        // height follows the width rather than the box height.
        Image(painterResource(background), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillWidth)
        // Composed after the image, so the foreground is drawn on top of it.
        PeremenMainForegroundContent(state, showConnectButton, onAction, focusRequester, Modifier.fillMaxSize())
    }
}

@Composable
private fun PeremenMainForegroundContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Overrides the box's centre alignment for this child only, so the segments sit at the top
        // while the connect button stays centred.
        ProxyTypeBlock(Modifier.align(Alignment.TopCenter), state, onAction, false)
        if (showConnectButton) {
            // The shared FocusRequester is attached here and nowhere else, so only the visible
            // connect button can take that focus.
            ConnectButton(
                Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth().focusRequester(focusRequester),
                { onAction(MainAction.OnConnectButtonClick) },
                state.connectionState,
                state.isConnectButtonEnabled,
            )
        }
    }
}

/**
 * Row weights 0.5, 1 and 0.5 sum to 2, so the button gets half the row width, centred. Without it,
 * a weight-1 spacer keeps the same split.
 */
@Composable
private fun PeremenMainLandscapeContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
) {
    Box(Modifier.padding(paddingValues).fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Landscape uses its own drawables and draws them at their natural size, centred, instead
        // of scaling them to the width.
        val background = if (state.connectionState == ConnectionState.UP) R.drawable.bg_main_vpn_on_landscape else R.drawable.bg_main_vpn_off_landscape
        Image(painterResource(background), null, Modifier.align(Alignment.Center))
        Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(0.5f))
            if (showConnectButton) {
                // weight(1f) sets the slot width even though fillMaxWidth comes first, and the 16
                // dp padding is inside the slot. For example, an 800 dp row gives a 400 dp slot
                // and a 368 dp button.
                ConnectButton(
                    Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth().focusRequester(focusRequester).weight(1f),
                    { onAction(MainAction.OnConnectButtonClick) },
                    state.connectionState,
                    state.isConnectButtonEnabled,
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.weight(0.5f))
        }
    }
}

/**
 * The segmented control shows only with more than one segment; compact drops its vertical padding.
 */
@Composable
private fun ProxyTypeBlock(
    modifier: Modifier,
    state: PeremenMainScreenState,
    onAction: (MainAction) -> Unit,
    compact: Boolean,
) {
    // With zero or one segment nothing is drawn. In landscape the header still receives its slot
    // lambda, which then draws nothing.
    if (state.segmentList.size > 1) {
        // The padding is start, top, end, bottom: 16/0/16/0 when compact, otherwise 16/28/16/28,
        // around a control 40 dp high. The selection callback drops its second argument and sends
        // only the index.
        PeremenSegmentedControl(
            state.segmentList.map { it.title },
            state.selectedIndex,
            modifier.padding(16.dp, if (compact) 0.dp else 28.dp, 16.dp, if (compact) 0.dp else 28.dp).height(40.dp),
            { index, _ -> onAction(MainAction.SelectProxyType(index)) },
            { onAction(MainAction.NavigateToPayment) },
        )
    }
}

/**
 * The slide button asks for the VPN permission first; a refused permission offers the settings.
 */
@Composable
private fun ConnectButton(
    modifier: Modifier,
    onConnect: () -> Unit,
    state: ConnectionState,
    enabled: Boolean,
) {
    // onConnect goes to the permission helper, which decides when to call it; the slider never
    // calls it directly.
    val permissionState = rememberVpnConnectPermissionState(onConnect)
    if (permissionState.showSettingsDialog) {
        PermissionSettingsDialog(permissionState.onDismissSettingsDialog, permissionState.onOpenSettings)
    }
    // A slide therefore starts the permission request rather than the connection itself.
    BlurSliderButton(enabled, state, modifier) { permissionState.onConnectRequested() }
}

/**
 * Timer and Expired both get an 88-high bar with 22 bottom padding. The Empty status gets a
 * placeholder.
 */
@Composable
private fun BottomBar(state: ConnectionState, bottomBar: BottomBarUiState, onConnectClick: () -> Unit) {
    when (bottomBar) {
        is BottomBarUiState.Timer -> {
            // The warning colour depends on the backdrop: black on the orange UP background,
            // orange on the dark one. Without a warning the value is white.
            val color = if (bottomBar.isWarning) {
                if (state == ConnectionState.UP) Color.Black else Color(0xFFFF4800)
            } else Color.White
            // The third argument is derived here from value being null, so TimerBottomBar receives
            // that fact both as a flag and through value itself.
            TimerBottomBar(
                bottomBar.mode, state, bottomBar.value == null, bottomBar.title, bottomBar.value, color,
                onConnectClick, Modifier.padding(bottom = 22.dp).height(88.dp),
            )
        }
        BottomBarUiState.Expired -> ExpiredBottomBar(Modifier.padding(bottom = 22.dp).height(88.dp), onConnectClick)
        BottomBarUiState.Empty -> BottomPlaceholder()
    }
}

/**
 * Reserves the same 88 height as the real bars, with 8 top and 24 bottom padding.
 */
@Composable
private fun BottomPlaceholder() {
    // The padding sits outside the height, so the spacer takes 8 + 88 + 24 = 120 dp of height in
    // total.
    Spacer(Modifier.padding(top = 8.dp, bottom = 24.dp).height(88.dp))
}

@Composable
private fun ExpiredBottomBar(modifier: Modifier, onClick: () -> Unit) {
    Row(
        modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            productString(R.string.main_subscription_expired_bottom_bar_title),
            style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(500), lineHeight = 19.2.sp),
        )
        // This bar always shows the extend label, and its click goes to the caller's
        // NavigateToPayment.
        PeremenMainPaymentButton(productString(R.string.peremen_main_screen_extend_premium_button_label), onClick)
    }
}

/**
 * noValue is true when value is null. In the guest mode that also hides the connect button
 * upstream, which changes the label below.
 */
@Composable
private fun TimerBottomBar(
    mode: Mode,
    state: ConnectionState,
    noValue: Boolean,
    title: String,
    value: String?,
    color: Color,
    onConnectClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier goes to the row, not the column, so the bottom padding and the 88 dp
    // height apply to the row alone and the divider sits above it.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The height is set before the padding and the background after it, so the line is 1 dp
        // tall, inset 16 dp on each side, and drawn in 20% white.
        Box(Modifier.height(1.dp).padding(horizontal = 16.dp).fillMaxWidth().background(Color.White.copy(alpha = 0.2f), RectangleShape))
        Row(
            modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                Modifier.padding(end = 8.dp),
                style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(500), lineHeight = 19.2.sp),
            )
            // With a null value, only the title and the button remain in the row.
            if (value != null) {
                Text(value, color = color, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(500), lineHeight = 19.2.sp))
            }
            // The weighted spacer takes all the free width, so the button sits at the end however
            // wide the texts are.
            Spacer(Modifier.weight(1f))
            // With FREE_AVAILABLE, a null value gives the buy label, a value while UP gives the go
            // label, and a value in DOWN or TOGGLE gives the connect label. Every other mode gives
            // the extend label.
            val label = when (mode) {
                Mode.FREE_AVAILABLE -> if (noValue) {
                    R.string.peremen_main_screen_buy_premium_button_label
                } else if (state == ConnectionState.UP) {
                    R.string.peremen_main_screen_go_premium_button_label
                } else {
                    R.string.peremen_main_screen_connect_premium_button_label
                }
                else -> R.string.peremen_main_screen_extend_premium_button_label
            }
            PeremenMainPaymentButton(productString(label), onConnectClick)
        }
    }
}

/**
 * A full-size box padded by values, with the spinner centred.
 */
@Composable
private fun ToggleMainState(values: PaddingValues) {
    // Here fillMaxSize comes before padding, yet the padding still insets the area in which the
    // spinner is centred.
    Box(Modifier.fillMaxSize().padding(values), contentAlignment = Alignment.Center) {
        PeremenSpinnerLoader()
    }
}
