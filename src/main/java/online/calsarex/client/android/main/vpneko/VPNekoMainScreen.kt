/*
 * Renders the main VPN screen in Compose from a VPNekoMainScreenState and turns user gestures into
 * MainAction values passed to onAction, keeping only small UI counters locally. VPNekoMainScreen
 * is the entry point: it sends lifecycle start and stop actions, hands each Event to the
 * SingleActivity, and shows either a loaded rewarded ad or a fallback full-screen dialog. It also
 * layers the privacy policy and whitelist sheets over VPNekoMainScreenContent. That content is a
 * Scaffold whose header colours, bottom bar and connect button are chosen from the connection
 * state and subscription status. The connect button sends clicks through a VPN permission state
 * before onClick runs, and premium ad screens are built here from the same gradient and
 * close-button layout.
 */
package online.calsarex.client.android.main.vpneko

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.LifecycleStartEffect
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import kotlinx.coroutines.delay
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.core.productPluralString
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningSheet
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.view.PermissionSettingsDialog
import online.calsarex.client.android.uikit.view.VPNekoThirdButton
import online.calsarex.client.android.uikit.view.rememberVpnConnectPermissionState
import st.uboo.android.client.R

@Composable
fun VPNekoMainScreen(
    state: VPNekoMainScreenState,
    event: Event,
    onAction: (MainAction) -> Unit
) {
    // May be null. Both ad paths below read from it: the rewarded ad object in ad.ad and the
    // fallbackUrl dialog.
    val ad = state.adWrapper
    // Precondition: the screen must be hosted by SingleActivity, because the as cast throws for
    // any other activity. handle, openLinkInBrowser and finish below are all called on this
    // instance.
    val activity = LocalActivity.current as SingleActivity
    // Remembered so the same requester survives recomposition. It is passed down to the connect
    // button's focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    // Remembered with no keys, so the listener keeps the onAction and activity from the first
    // composition. Newer lambdas passed on recomposition are not seen.
    val adEventListener = remember {
        VPNekoMainScreenAdListener(onAction, activity)
    }
    // This fires on every ON_START, including each return to the foreground, not only the first
    // composition. Stopping or leaving the screen sends OnStop.
    LifecycleStartEffect(null) {
        onAction(MainAction.OnStart(activity))
        // Pairs with OnStart, so the receiver always sees a stop for each start, whether the
        // screen goes to the background or leaves composition.
        onStopOrDispose { onAction(MainAction.OnStop) }
    }
    // Keyed on the event, so the effect restarts only when a different event value arrives. An
    // event equal to the previous one is not handled again.
    LaunchedEffect(event) {
        activity.handle(event)
    }
    // The fallback dialog and the sheets below open in their own windows, so they appear over this
    // content whatever their order in the code.
    VPNekoMainScreenContent(state, onAction, focusRequester)

    // Keyed on the ad, so the listener is set and show() is called once for each loaded ad.
    LaunchedEffect(ad?.ad) {
        // The listener is attached before show() so the reward callback is in place once the ad
        // appears. Both calls are skipped when ad or ad.ad is null, for example on the first
        // composition before an ad has loaded.
        ad?.ad?.setAdEventListener(adEventListener)
        ad?.ad?.show(activity)
    }

    // This check does not depend on ad.ad, so if both a loaded ad and a fallbackUrl are set, both
    // are shown. A null timeout becomes 5 seconds of countdown.
    if (ad?.fallbackUrl != null) {
        FullScreenAdDialog(
            url = ad.fallbackUrl!!,
            timeout = ad.timeout ?: 5,
            // Closing is possible only after the countdown, so it earns the reward; the ad text
            // opens its link.
            onDismiss = {
                onAction(MainAction.Reward)
            },
            onAction = {
                activity.openLinkInBrowser(ad.fallbackUrl!!)
            },
        )
    }
    // Declining and dismissing both finish the activity, so the main screen can only be used after
    // MainAction.AcceptPolicies is sent.
    if (state.isPolicyBottomSheetVisible) {
        PrivacyPolicyAgreementSheet(
            message = state.privacyPolicyAgreementSheetMessage,
            onAgree = {
                onAction(MainAction.AcceptPolicies)
            },
            onDecline = {
                activity.finish()
            },
            onDismiss = {
                activity.finish()
            }
        )
    }
    // The callbacks are positional: the first one dismisses, the second one opens the article.
    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            {
                onAction(MainAction.DismissWhitelistWarning)
            },
            {
                onAction(MainAction.OpenWhitelistArticle)
            }
        )
    }
}

/**
 * Only a reward is forwarded. Failure to show, dismiss, shown, click and impression callbacks are
 * ignored, so closing the ad without a reward sends no action.
 */
private class VPNekoMainScreenAdListener(
    val onAction: (MainAction) -> Unit,
    val activity: SingleActivity,
) : RewardedAdEventListener {

    /**
     * The Reward payload is ignored. This is the same MainAction.Reward the fallback dialog sends
     * on close, so both ad paths end in one action.
     */
    override fun onRewarded(reward: Reward) {
        onAction(MainAction.Reward)
    }

    override fun onAdFailedToShow(adError: AdError) {}
    override fun onAdDismissed() {}
    override fun onAdShown() {}
    override fun onAdClicked() {}
    override fun onAdImpression(impressionData: ImpressionData?) {}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdFinalBottomSheet(
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    // Dismissing the sheet, by swipe or outside tap, calls onAction and not onClose. A dismissal
    // is therefore handled like pressing the premium button, and only the close icon inside
    // reaches onClose.
    ModalBottomSheet(
        onDismissRequest = onAction,
        containerColor = Color.White,
    ) {
        VPNekoPremiumAdScreen(onClose = onClose, onAction = onAction)
    }
}

@Composable
fun FullScreenAdDialog(
    url: String,
    timeout: Int,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
) {
    // Becomes true only from inside the Dialog content, so the countdown does not start until the
    // dialog window has composed.
    var isShown by remember { mutableStateOf(false) }
    // Read from timeout only on the first composition, because remember has no key. A later
    // timeout value is ignored. For example, with timeout 5 the corner shows 5, 4, 3, 2, 1 and the
    // close icon appears after about five seconds.
    var secondsLeft by remember { mutableIntStateOf(timeout) }
    var isClosable by remember { mutableStateOf(false) }
    // The first run, with isShown false, does nothing. Setting isShown to true restarts the effect
    // and runs the loop. If the dialog leaves composition, the coroutine is cancelled mid-count.
    LaunchedEffect(isShown) {
        // the countdown starts once the dialog content is on screen
        if (isShown) {
            // With a timeout of zero or below, the loop is skipped and the close icon appears at
            // once.
            while (secondsLeft > 0) {
                delay(1000)
                secondsLeft--
            }
            isClosable = true
        }
    }
    // onDismissRequest always calls onDismiss, but back press is enabled only once secondsLeft
    // reaches 0 and outside taps never dismiss. During the countdown, neither gesture can close
    // the dialog.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = secondsLeft <= 0,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The Unit key runs this once each time the dialog content enters composition, and that
        // triggers the countdown effect above.
        LaunchedEffect(Unit) {
            isShown = true
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The URL text itself is the tap target: onAction opens it in the browser while the
            // dialog stays open.
            Text(
                text = url,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable { onAction() }
            )
            // isClosable is set only after the loop ends, so the countdown number and the close
            // button never show together.
            if (isClosable) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_icon),
                        contentDescription = null,
                    )
                }
            } else {
                // Shows the seconds still to wait, counting down once per second from the effect
                // above.
                Text(
                    text = secondsLeft.toString(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                )
            }
        }
    }
}

/**
 * Uses the same top padding, bottom padding and height as barModifier in VPNekoMainScreenContent
 * (8, 24 and 44 dp). The Scaffold's bottom slot keeps its size when no bar is shown, so the
 * content does not jump.
 */
@Composable
fun BottomPlaceholder() {
    Spacer(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 24.dp)
            .height(44.dp),
    )
}

/**
 * timerText is inserted into the main_ads_timer_label string. The button calls onClick, which the
 * content maps to NavigateToPayment.
 */
@Composable
fun  AdsBottomBar(
    timerText: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            R.string.main_ads_timer_label.productString(timerText),
            style = TextStyle(
                color = Color(0xFF8D3B32),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 19.2.sp
            )
        )
        PaymentButton(R.string.main_purchase_subscription_button_label.productString(), onClick)
    }
}

@Composable
fun PaymentButton(
    text: String,
    onClick: () -> Unit,
) {
    // An outlined pill: the container is transparent, so only the 2 dp border and the text colour
    // mark the button. RoundedCornerShape(50) means half the height, which gives fully round ends.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color(0xFF7B4A3B)
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 30.dp),
        border = BorderStroke(2.dp, Color(0xFF7B4A3B)),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Text(text)
    }
}

/**
 * Two lines of fixed text on the left and an extend button on the right. Unlike the other bars,
 * nothing here depends on state values.
 */
@Composable
fun SubscriptionExpiredBottomBar(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                R.string.main_subscription_expired_bottom_bar_title.productString(),
                style = TextStyle(
                    color = Color(0xFF8D3B32),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 19.2.sp
                )
            )
            Text(
                R.string.main_subscription_expired_bottom_bar_message.productString(),
                style = TextStyle(
                    color = Color(0xFFA66C65),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.24.sp
                ),
            )
        }
        PaymentButton(R.string.main_extend_subscription_button_label.productString(), onClick)
    }
}

/**
 * days is passed both as the plural quantity and as the format argument. The quantity picks the
 * plural form, and the argument fills in the number; with days 1 the singular form is chosen.
 */
@Composable
fun  VPNekoSubscription(
    days: Int,
    formatToMonthYear: String,
    event: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                R.plurals.leftDaysLabel.productPluralString(days, days),
                style = TextStyle(
                    color = Color(0xFF8D3B32),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 19.2.sp
                )
            )
            // A blank date label drops the second line, so only the days-left text remains beside
            // the button.
            if (formatToMonthYear.isNotBlank()) {
                Text(
                    R.string.main_subscription_valid_date_label.productString(formatToMonthYear),
                    style = TextStyle(
                        color = Color(0xFFA66C65),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.24.sp
                    ),
                )
            }
        }
        PaymentButton(R.string.main_extend_subscription_button_label.productString(), event)
    }
}

@Composable
fun VPNekoMainScreenContent(
    state: VPNekoMainScreenState,
    onAction: (MainAction) -> Unit,
    focusRequester: FocusRequester
) {
    // The Scaffold container is transparent, so this background gradient is what shows. TOGGLE
    // switches to a warmer gradient while the two other states share the lighter one.
    Scaffold(
        modifier = Modifier.background(
            when (state.connectionState) {
                ConnectionState.TOGGLE -> Brush.verticalGradient(
                    listOf(
                        Color(0xFFF67B6B),
                        Color(0xFFF2C1EA),
                        Color(0xFFFAE6D4)
                    )
                )

                else -> Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFCED4),
                        Color(0xFFFFF1F9),
                        Color(0xFFFAE6D4)
                    )
                )
            }
        ),
        containerColor = Color.Transparent,
        topBar = {
            Header(
                title = state.appVersionLabel,
                state = state.connectionState,
                onSettings = {
                    onAction(MainAction.NavigateToSupport)
                },
                onBack = {
                    onAction(MainAction.NavigateToProfile)
                }
            )
        },
        bottomBar = {
            // EXPIRED wins; a guest sees the ads bar, a loaded subscription its days left.
            val barModifier = Modifier.padding(top = 8.dp, bottom = 24.dp).height(44.dp)
            val onPayment = { onAction(MainAction.NavigateToPayment) }
            if (state.subscriptionStatus == VPNekoMainScreenState.SubscriptionStatus.EXPIRED) {
                SubscriptionExpiredBottomBar(onPayment, barModifier)
            } else if (state.subscriptionStatus == VPNekoMainScreenState.SubscriptionStatus.GUEST && state.showAdsBottomBar) {
                AdsBottomBar(state.adsTimer, onPayment, barModifier)
            } else if (state.subscriptionStatus != VPNekoMainScreenState.SubscriptionStatus.GUEST && state.subscriptionDataLoaded) {
                VPNekoSubscription(state.subscriptionDaysLeft, state.subscriptionExpireDateLabel, onPayment, barModifier)
            } else {
                // Covers a GUEST whose ads bar is hidden and a non-guest before the subscription
                // data loads. For example, GUEST with showAdsBottomBar false fails the second
                // branch and also the third, because that branch excludes GUEST.
                BottomPlaceholder()
            }
        },
        content = { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
                // wide is false here, so the connect button composite fills the whole padded
                // content area without the three-column Row.
                MainContent(
                    state.connectionState,
                    connected = state.connectionState == ConnectionState.UP,
                    enabled = state.isConnectButtonEnabled,
                    onClick = {
                        onAction(MainAction.OnConnectButtonClick)
                    },
                    focusRequester,
                    wide = false
                )
            }
        },
    )
}

@Composable
fun Header(
    title: String,
    state: ConnectionState,
    onSettings: () -> Unit,
    onBack: () -> Unit
) {
    // Fixed to 60 dp inside 16 dp padding. The icon buttons fill this height, and the logo column
    // spreads the logo and the version label to its top and bottom.
    Row(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // TOGGLE and DOWN share the same assets and only UP differs. The when has no
            // else, so a new ConnectionState value must be handled here and in the two icon
            // choices below.
            val drawable = when (state) {
                ConnectionState.TOGGLE -> R.drawable.app_header_logo
                ConnectionState.DOWN -> R.drawable.app_header_logo
                ConnectionState.UP -> R.drawable.app_header_logo_working_vpneko
            }
            Image(
                painter = painterResource(drawable),
                contentDescription = "app logo",
            )
            Text(
                title,
                style = MaterialTheme.typography.buttonText,
                color = VpnnPalette.GrayText
            )
        }
        // This weighted spacer takes all free width, pushing the settings and back buttons to the
        // right end of the header.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            onClick = onSettings,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.Top)
        ) {
            // The white settings icon is used only in UP, matching the working-state logo.
            val iconPicture = when (state) {
                ConnectionState.TOGGLE -> R.drawable.ic_settings_black
                ConnectionState.DOWN -> R.drawable.ic_settings_black
                ConnectionState.UP -> R.drawable.ic_settings_white
            }
            Icon(
                painter = painterResource(iconPicture),
                contentDescription = "settings",
            )
        }
        Spacer(modifier = Modifier.size(10.dp))
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.Top)
        ) {
            // Same rule as the settings icon: white only in UP, black in TOGGLE and DOWN.
            val iconPicture = when (state) {
                ConnectionState.TOGGLE -> R.drawable.ic_back_black
                ConnectionState.DOWN -> R.drawable.ic_back_black
                ConnectionState.UP -> R.drawable.ic_back_white
            }
            Icon(
                painter = painterResource(iconPicture),
                contentDescription = "back",
            )
        }
    }
}

@Composable
fun MainContent(
    state: ConnectionState,
    connected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    requester: FocusRequester,
    wide: Boolean,
) {
    // In wide mode the button gets the middle third of the width, with equal weights of 1 on the
    // spacers and the composite. Otherwise it gets the full width.
    if (wide) {
        Row(
            Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            VPNekoConnectButtonComposite(
                state,
                connected,
                enabled,
                onClick,
                requester,
                Modifier.Companion.weight(1f)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        VPNekoConnectButtonComposite(state, connected, enabled, onClick, requester)
    }
}

@Composable
fun VPNekoConnectButtonComposite(
    state: ConnectionState,
    connected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    requester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // Places the button 256 dp below the top of the layout and centres it horizontally by linking
    // both its start and end to the parent.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val button = createRef()
        VPNekoConnectButton(
            enabled = enabled,
            state = state,
            onClick = onClick,
            modifier = Modifier
                .focusRequester(requester)
                .constrainAs(
                    ref = button,
                    constrainBlock = {
                        top.linkTo(parent.top, 256.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                ),
        )
    }
}

@Composable
fun VPNekoConnectButton(
    enabled: Boolean,
    state: ConnectionState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The onClick passed in goes to the permission state. The button itself calls
    // onConnectRequested, so a tap passes through the permission state instead of reaching onClick
    // directly.
    val permissionState = rememberVpnConnectPermissionState(onClick)
    // Shown while the permission state asks for it. Its two callbacks come straight from that
    // state, which owns dismissing the dialog and opening settings.
    if (permissionState.showSettingsDialog) {
        PermissionSettingsDialog(
            permissionState.onDismissSettingsDialog,
            permissionState.onOpenSettings,
        )
    }
    // requiredHeight fixes the height at 28 dp even against the parent's constraints. The button
    // is disabled during TOGGLE regardless of enabled, so no new connect request can start while a
    // connection attempt is in progress.
    Button(
        modifier = modifier.requiredHeight(28.dp),
        colors = ButtonColors(
            containerColor = when (state) {
                ConnectionState.TOGGLE -> Color.White
                else -> MaterialTheme.colorScheme.primary
            },
            contentColor = when (state) {
                ConnectionState.TOGGLE -> Color.Black
                else -> Color.White
            },
            disabledContainerColor = Color(0xFFFFD0C7),
            disabledContentColor = Color.White
        ),
        onClick = { permissionState.onConnectRequested() },
        enabled = enabled && state != ConnectionState.TOGGLE,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 30.dp),
        shape = RoundedCornerShape(28.dp),
    ) {
        // The label names the state: connect, connecting or connected.
        Text(text = when (state) {
            ConnectionState.DOWN -> R.string.main_connect_label
            ConnectionState.TOGGLE -> R.string.main_connecting_label
            ConnectionState.UP -> R.string.main_connected_label
        }.productString())
    }
}

@Composable
fun VPNekoPremiumAdScreen(
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFEDC3AE), Color(0xFFFED7FF)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box takes all height left over by the texts and button below, and clipToBounds crops
        // the bottom-aligned image when that space is smaller than the image.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clipToBounds()
        ) {
            // The image is dropped in landscape, leaving only the close button in the weighted
            // area above the texts.
            if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                Image(
                    painter = painterResource(R.drawable.ic_onboarding_logo_2),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.FillWidth
                )
            }
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 22.dp)
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_icon),
                    contentDescription = "",
                    tint = Color(0xFF414942)
                )
            }
        }
        Text(
            text = R.string.main_premium_ad_title.productString(),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp)
        )
        Text(
            text = R.string.main_premium_ad_message.productString(),
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        // widthIn caps the button at 800 dp, so on wide screens it stops stretching while the
        // texts keep the full width.
        VPNekoThirdButton(
            text = R.string.main_premium_ad_button_label.productString(),
            enabled = true,
            onClick = onAction,
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 22.dp)
        )
    }
}

@Composable
fun VPNekoPremiumAppliedNotificationScreen(
    onClose: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFEDC3AE), Color(0xFFFED7FF)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 22.dp)
                .align(Alignment.End)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_icon),
                contentDescription = "",
                tint = Color(0xFF414942)
            )
        }
        // The 5:1 weights split the free space around the texts, placing them in the lower part of
        // the screen above the close button at the bottom.
        Spacer(modifier = Modifier.weight(5f))
        Text(
            text = R.string.main_premium_applied_notification_title.productString(),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp)
        )
        Text(
            text = R.string.main_premium_applied_notification_message.productString(),
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        VPNekoThirdButton(
            text = R.string.main_premium_applied_notification_button_label.productString(),
            enabled = true,
            onClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 22.dp)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyAgreementSheet(
    message: String?,
    onAgree: () -> Unit,
    onDecline: () -> Unit,
    onDismiss: () -> Unit,
) {
    // the sheet can only be closed through its own buttons
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    ModalBottomSheet(
        onDismissRequest = { },
        sheetState = sheetState,
        containerColor = Color.White,
        shape = RoundedCornerShape(
            topStart = 28.dp,
            topEnd = 28.dp
        ),
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            // A null message shows as empty text, so the sheet still opens with only its buttons.
            Text(message.orEmpty())
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close icon calls onDismiss, while the text button calls onDecline. In
                // VPNekoMainScreen both finish the activity.
                IconButton(onClick = onDismiss) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_icon),
                        contentDescription = null,
                    )
                }
                TextButton(onClick = onDecline) {
                    Text(R.string.dialog_cancel_button_label.productString())
                }
                Button(onClick = onAgree) {
                    Text(R.string.dialog_agree_button_label.productString())
                }
            }
        }
    }
}

/**
 * Forwards to the core productString by its full name, passing the resource id as the first
 * argument and spreading the format arguments with *.
 */
@Composable
private fun Int.productString(vararg args: Any): String = online.calsarex.client.android.core.productString(this, *args)

/**
 * quantity chooses the plural form and args fill its placeholders. That is why VPNekoSubscription
 * passes days twice.
 */
@Composable
private fun Int.productPluralString(quantity: Int, vararg args: Any): String =
    online.calsarex.client.android.core.productPluralString(this, quantity, *args)
