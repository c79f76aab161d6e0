/*
 * Builds the Compose main screens for several brand variants from one shared CommonMainState, and
 * turns every tap into a MainAction passed to the caller's onMainAction callback. Each top-level
 * screen (NaruzhuMainScreen, UboostScreen, SotkaMainScreen) reports lifecycle start and stop to
 * the action handler and forwards one-off screen events to the hosting SingleActivity. Each also
 * overlays the whitelist warning sheet while the state marks it visible. Portrait and Landscape
 * each have two overloads that differ only in parameter order, and that order picks the layout.
 * UboostScreen reaches the proxy-type and ordinal-dispatched status variants. NaruzhuMainScreen
 * reaches the country-selector and paywall-action variants, where payment and support buttons are
 * slots that receive a Modifier chosen by the row or column arrangement.
 */
package online.calsarex.client.android.main.presentation.screen

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.smallText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Account
import online.calsarex.client.android.uikit.view.CountrySelector
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.SegmentedControl
import online.calsarex.client.android.uikit.view.VpnnConnectButton
import st.uboo.android.client.R

/**
 * Landscape layout reached from UboostScreen, whose callback-before-focus-requester argument order
 * selects this overload. It shows the header with the language toggle, a left column with the
 * proxy-type control above the subscription status, and the connect button on the right.
 */
@Composable
fun Landscape(
    state: CommonMainState,
    onMainAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Header(
            onTelegramClick = { onMainAction(MainAction.OpenTgChannel) },
            onLanguageClick = { onMainAction(MainAction.ToggleLanguage) },
            includeLanguage = true,
            onProfileClick = { onMainAction(MainAction.NavigateToProfile) })

        // The weights 2f and 1f split the row width 2:1, so a 900dp wide row gives 600dp to the
        // controls column and 300dp to the connect button box.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(2f).fillMaxHeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                ProxyTypeBlock(state, onMainAction)
                // The weighted spacer takes all height left in the column, which pins the
                // proxy-type control to the top and the status block to the bottom.
                Spacer(Modifier.weight(1f))
                // Passing false as isRtl makes the status block call its compact actions with
                // showSubscriptionStatus = true, so paywall and support buttons sit side by side.
                SubscriptionStatusBlock(state, false, onMainAction)
            }

            Box(
                modifier = Modifier.weight(1f).fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The end padding comes before aspectRatio and fillMaxWidth, so the square is
                // sized from the box width less 16dp, with a 300dp box giving at most a 284dp
                // button. It is centred in the box and carries the same focus requester the screen
                // focuses on every start.
                VpnnConnectButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(end = 16.dp)
                        .aspectRatio(1f)
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    isEnabled = state.isConnectButtonEnabled,
                    connectionState = state.connectionState,
                    textRes = state.connectActionTextRes,
                    text = productString(R.string.connect_button_extend_subscription_label),
                    onConnectClick = { onMainAction(MainAction.OnConnectButtonClick) },
                )
            }
        }
    }
}

/**
 * isConfirmShow changes only the title; the confirm button sends LogOut in both cases. Cancel,
 * back and tapping outside all send CloseExitDialog, and the dialog stays on screen for as long as
 * the caller keeps composing it.
 */
@Composable
fun LogoutDialog(
    isConfirmShow: Boolean = false,
    onAction: (MainAction) -> Unit,
) {
    val titleRes = if (isConfirmShow) R.string.delete_vpn_profile_dialog_title
    else R.string.logout_dialog_title
    AlertDialog(
        onDismissRequest = {
            onAction(MainAction.CloseExitDialog)
        },
        confirmButton = {
            Button(onClick = { onAction(MainAction.LogOut) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            Button(onClick = { onAction(MainAction.CloseExitDialog) }) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(productString(titleRes))
        },
    )
}

/**
 * Passes focusRequester before onMainAction, so the Portrait and Landscape calls below resolve to
 * the overloads with the country selector and paywall actions.
 */
@Composable
fun NaruzhuMainScreen(
    state: CommonMainState,
    screenEvent: Event,
    onMainAction: (MainAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // The screen must be hosted by SingleActivity. Any other activity, or no activity at all,
    // makes this cast throw.
    val activity = LocalActivity.current as SingleActivity
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_PORTRAIT picks the portrait layout; landscape and undefined orientations
    // both fall through to Landscape.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // With a null key the effect is set up once per composition. Its body runs on every ON_START,
    // and onStopOrDispose runs on ON_STOP or when the screen leaves composition, so each OnStart
    // is paired with exactly one OnStop. Focus moves back to the connect button on each start.
    LifecycleStartEffect(null) {
        focusRequester.requestFocus()
        onMainAction(MainAction.OnStart(activity))
        onStopOrDispose { onMainAction(MainAction.OnStop) }
    }

    // Restarts only when screenEvent changes by equality, so passing an equal event again does not
    // make the activity handle it a second time.
    LaunchedEffect(screenEvent) {
        activity.handle(screenEvent)
    }

    if (isPortrait) {
        Portrait(state, focusRequester, onMainAction, modifier)
    } else {
        Landscape(state, focusRequester, onMainAction, modifier)
    }

    // The sheet exists only while this flag is set. It closes only after the state clears the
    // flag, for example in response to DismissWhitelistWarning, which the sheet also sends on
    // swipe-away.
    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            onAction = { onMainAction(MainAction.OpenWhitelistArticle) },
            onCancel = { onMainAction(MainAction.DismissWhitelistWarning) },
        )
    }
}

/**
 * Lays out payment and support slots. Each slot receives a modifier computed here and must apply
 * it. Worked example with showSubscriptionStatus true and paywall on: both buttons get half the
 * width, and the inner paddings 8dp + 8dp leave a 16dp gap matching the 16dp outer edges. With
 * paywall off the paywall slot draws nothing and support spans the row.
 */
@Composable
fun PaymentAndSupportActions(
    paywallEnabled: Boolean,
    showSubscriptionStatus: Boolean,
    onPaywall: @Composable (Modifier) -> Unit,
    onSupport: @Composable (Modifier) -> Unit,
) {
    // The paywall slot only shows its content while the paywall is enabled.
    val paywall: @Composable (Modifier) -> Unit = { paywallModifier ->
        if (paywallEnabled) onPaywall(paywallModifier)
    }
    if (showSubscriptionStatus) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // This modifier is still built when the paywall is off, but the wrapper then never
            // calls onPaywall, so no weight is consumed and the space goes to the support button.
            paywall(
                Modifier
                    .weight(0.5f)
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 8.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
            // Start padding follows the same switch as the weight: 8dp when paired, so the gap
            // totals 16dp, and 16dp when alone, so it lines up with the screen edge.
            onSupport(
                Modifier
                    .let { baseModifier ->
                        // Without the paywall button the support button is alone
                        // and takes the whole row width.
                        if (paywallEnabled) baseModifier.weight(0.5f)
                        else baseModifier
                    }
                    .padding(
                        start = if (paywallEnabled) 8.dp else 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
        }
    } else {
        // Stacked arrangement: the paywall button has no bottom padding and support has a 6dp top
        // padding, so the two buttons are 6dp apart. Without the paywall, support sits 6dp below
        // whatever precedes this block.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            paywall(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
            )
            onSupport(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 6.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Same row-or-column and paywall rules as PaymentAndSupportActions, with more vertical room. The
 * row uses 24dp top padding instead of 12dp. In the column the paywall starts 24dp down and
 * support follows 12dp below it. The status blocks use this variant.
 */
@Composable
fun PaymentAndSupportActionsCompact(
    paywallEnabled: Boolean,
    showSubscriptionStatus: Boolean,
    onPaywall: @Composable (Modifier) -> Unit,
    onSupport: @Composable (Modifier) -> Unit,
) {
    // The paywall slot only shows its content while the paywall is enabled.
    val paywall: @Composable (Modifier) -> Unit = { paywallModifier ->
        if (paywallEnabled) onPaywall(paywallModifier)
    }
    if (showSubscriptionStatus) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            paywall(
                Modifier
                    .weight(0.5f)
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 8.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
            onSupport(
                Modifier
                    .let { baseModifier ->
                        // Without the paywall button the support button is alone
                        // and takes the whole row width.
                        if (paywallEnabled) baseModifier.weight(0.5f)
                        else baseModifier
                    }
                    .padding(
                        start = if (paywallEnabled) 8.dp else 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
        }
    } else {
        // Stacked case: the paywall top padding of 24dp and support top padding of 12dp give a
        // 12dp gap between the buttons.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            paywall(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
            )
            onSupport(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Portrait layout reached from UboostScreen through its callback-before-focus-requester argument
 * order. From top to bottom it shows the header, proxy-type control, connect button and status
 * block.
 */
@Composable
fun Portrait(
    state: CommonMainState,
    onMainAction: (MainAction) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Header(
            onTelegramClick = { onMainAction(MainAction.OpenTgChannel) },
            onLanguageClick = { onMainAction(MainAction.ToggleLanguage) },
            includeLanguage = true,
            onProfileClick = { onMainAction(MainAction.NavigateToProfile) })

        // Draws nothing unless the state offers more than one proxy type.
        ProxyTypeBlock(state, onMainAction)

        // The weighted box takes the height left after the header, proxy control and status block.
        // Inside it the button fills that height, becomes square, then pads 8dp inward: a 400dp
        // tall box gives a 400dp square with 384dp of button content, assuming the width allows.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            VpnnConnectButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .padding(8.dp)
                    .focusRequester(focusRequester),
                isEnabled = state.isConnectButtonEnabled,
                connectionState = state.connectionState,
                textRes = state.connectActionTextRes,
                text = productString(R.string.connect_button_extend_subscription_label),
                onConnectClick = { onMainAction(MainAction.OnConnectButtonClick) },
            )
        }

        // Passing true as isRtl makes the status block's compact actions use
        // showSubscriptionStatus = false, so the paywall and support buttons are stacked.
        SubscriptionStatusBlock(state, true, onMainAction)
    }
}

/**
 * Selection controls for the Naruzhu layouts. Unlike ProxyTypeBlock it uses 4dp corners, no top
 * padding and no info button, and it can add a country selector.
 */
@Composable
fun ProxyAndCountrySelectionBlock(
    state: CommonMainState,
    onMainAction: (MainAction) -> Unit,
) {
    // With zero or one segment there is nothing to choose, so no control is drawn. onSelect
    // forwards only the index and ignores its second argument.
    if (state.segmentList.size > 1) {
        SegmentedControl(
            segmentList = state.segmentList,
            selectedIndex = state.selectedProxyTypeIndex,
            radius = 4.dp,
            modifier = Modifier
                .height(50.dp)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                )
                .fillMaxWidth(),
            onSelect = { index, _ -> onMainAction(MainAction.SelectProxyType(index)) },
        )
    }
    // The country selector is hidden when it is disabled and also whenever the VLESS protocol is
    // active, no matter how many countries the list holds.
    if (state.isCountrySelectorEnabled && !state.isVlessProtocol) {
        CountrySelector(
            countries = state.countryList,
            selected = state.selectedCountry,
            onSelect = { onMainAction(MainAction.SelectCountry(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                )
                .height(50.dp)
        )
    }
}

/**
 * Proxy-type control for the Uboost layouts. Padding is applied before the 50dp height, so the
 * block takes 66dp vertically including its 16dp top margin. The info icon routes to support.
 */
@Composable
fun ProxyTypeBlock(
    state: CommonMainState,
    onMainAction: (MainAction) -> Unit,
) {
    // Same rule as above: a single-entry or empty segment list hides the control entirely.
    if (state.segmentList.size > 1) {
        SegmentedControl(
            segmentList = state.segmentList,
            selectedIndex = state.selectedProxyTypeIndex,
            radius = 16.dp,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                .fillMaxWidth()
                .height(50.dp),
            onSelect = { index, _ -> onMainAction(MainAction.SelectProxyType(index)) },
            onInfoClick = { onMainAction(MainAction.NavigateToSupport) },
        )
    }
}

/**
 * Brand screen with one layout for every orientation. It still runs the same OnStart/OnStop
 * pairing and screen-event forwarding as the other screens, and it shows the whitelist sheet under
 * the same flag.
 */
@Composable
fun SotkaMainScreen(
    state: CommonMainState,
    screenEvent: Event,
    onMainAction: (MainAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    val activity = LocalActivity.current as SingleActivity
    // The brand theme supplies the logo resource drawn at the top left.
    val brandUiTheme = LocalBrandUiTheme.current

    LifecycleStartEffect(null) {
        focusRequester.requestFocus()
        onMainAction(MainAction.OnStart(activity))
        onStopOrDispose { onMainAction(MainAction.OnStop) }
    }

    LaunchedEffect(screenEvent) {
        activity.handle(screenEvent)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(brandUiTheme.logo),
                    contentDescription = "app logo",
                    modifier = Modifier
                        .padding(
                            bottom = 10.dp,
                        )
                )
                // The version text is a hard-coded literal; it is not read from state.
                Text(
                    text = "v1.10.0.116",
                    style = MaterialTheme.typography.screenContentText,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the text and the icon button only dispatch ShowExitDialog; this screen
                // composes no dialog itself.
                Text(
                    modifier = Modifier.clickable {
                        onMainAction(MainAction.ShowExitDialog)
                    },
                    text = productString(R.string.sotka_logout),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.screenContentText,
                )
                IconButton(
                    onClick = {
                        onMainAction(MainAction.ShowExitDialog)
                    }
                ) {}
            }
        }

        // The weight gives the button all height not used by the header, renew message and cabinet
        // button. fillMaxHeight plus aspectRatio(1f) then keeps it square, and the alignment
        // centres it horizontally.
        VpnnConnectButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                )
                .focusRequester(focusRequester)
                .align(Alignment.CenterHorizontally),
            isEnabled = state.isConnectButtonEnabled,
            connectionState = state.connectionState,
            textRes = state.connectActionTextRes,
            text = productString(R.string.sotka_tariff_expired),
            onConnectClick = { onMainAction(MainAction.OnConnectButtonClick) }
        )

        // The renew hint appears only while the connect button is disabled. widthIn(max = 800.dp)
        // comes before fillMaxWidth, so on a 1200dp wide screen the text is capped at 800dp and
        // centred by the column.
        if (!state.isConnectButtonEnabled) {
            Text(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    )
                    .widthIn(max = 800.dp)
                    .fillMaxWidth(),
                text = productString(R.string.sotka_renew_message),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.screenContentText
            )
        }

        // On this screen the personal-cabinet button goes to the profile. The same label in the
        // status blocks' support slot navigates to support instead.
        SecondButton(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                )
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            text = productString(R.string.sotka_personal_cabinet),
            color = VpnnPalette.Black,
            onClick = { onMainAction(MainAction.NavigateToProfile) },
        )
    }

    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            onAction = { onMainAction(MainAction.OpenWhitelistArticle) },
            onCancel = { onMainAction(MainAction.DismissWhitelistWarning) },
        )
    }
}

/**
 * Shown for both expired subscription states. It draws an expired badge on the secondary colour
 * next to the account email, then the compact payment and support actions. Row or column placement
 * comes from !isRtl.
 */
@Composable
fun StatusBlockExpired(
    state: CommonMainState,
    isRtl: Boolean,
    onMainAction: (MainAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(15.dp))
                .padding(8.dp),
            text = productString(R.string.uboost_tariff_expired),
            color = MaterialTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.buttonText
        )
        Account(
            email = state.email,
            onClick = {
                onMainAction(MainAction.NavigateToProfile)
            },
        )
    }

    // Paywall off leaves only the cabinet button, which then spans the full width in either
    // arrangement.
    PaymentAndSupportActionsCompact(
        paywallEnabled = state.isPaywallEnabled,
        showSubscriptionStatus = !isRtl,
        onPaywall = { paywallModifier ->
            AccentButton(
                text = productString(R.string.connect_button_extend_subscription_label),
                modifier = paywallModifier,
                onClick = { onMainAction(MainAction.NavigateToPayment) },
            )
        },
        onSupport = { supportModifier ->
            SecondButton(
                text = productString(R.string.sotka_personal_cabinet),
                color = VpnnPalette.Black,
                modifier = supportModifier,
                onClick = { onMainAction(MainAction.NavigateToSupport) },
            )
        },
    )
}

/**
 * Premium variant: the same header row but with the product badge on the primary colour. It adds
 * the days-left message and the status label between the header and the compact actions.
 */
@Composable
fun StatusBlockPremium(
    state: CommonMainState,
    isRtl: Boolean,
    onMainAction: (MainAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(15.dp))
                .padding(8.dp),
            text = productString(R.string.product),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.buttonText
        )
        Account(
            email = state.email,
            onClick = {
                onMainAction(MainAction.NavigateToProfile)
            },
        )
    }

    // Days-left text comes straight from state; this block does no formatting of its own.
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .fillMaxWidth(),
        text = state.leftDaysMessageText,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.screenTitleText,
    )
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp
            )
            .fillMaxWidth(),
        text = state.statusLabel,
        color = VpnnPalette.LightGray,
        style = MaterialTheme.typography.smallText,
    )

    PaymentAndSupportActionsCompact(
        paywallEnabled = state.isPaywallEnabled,
        showSubscriptionStatus = !isRtl,
        onPaywall = { paywallModifier ->
            AccentButton(
                text = productString(R.string.connect_button_extend_subscription_label),
                modifier = paywallModifier,
                onClick = { onMainAction(MainAction.NavigateToPayment) },
            )
        },
        onSupport = { supportModifier ->
            SecondButton(
                text = productString(R.string.sotka_personal_cabinet),
                color = VpnnPalette.Black,
                modifier = supportModifier,
                onClick = { onMainAction(MainAction.NavigateToSupport) },
            )
        }
    )
}

/**
 * Two-argument status block used by the Naruzhu layouts. It draws the badge, account, days-left
 * text and status label, but no buttons; those layouts add PaymentAndSupportActions right after
 * it. Height is set before background and padding, so the 30dp badge keeps only 14dp of height for
 * the text after 8dp top and bottom padding.
 */
@Composable
fun SubscriptionStatusBlock(
    state: CommonMainState,
    onMainAction: (MainAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier
                .height(30.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                .padding(8.dp),
            text = productString(R.string.product),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.buttonText
        )
        Account(
            email = state.email,
            onClick = {
                onMainAction(MainAction.NavigateToProfile)
            },
        )
    }

    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .fillMaxWidth(),
        text = state.leftDaysMessageText,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.screenTitleText,
    )
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp
            )
            .fillMaxWidth(),
        text = state.statusLabel,
        color = VpnnPalette.LightGray,
        style = MaterialTheme.typography.smallText,
    )
}

/**
 * Same structure as NaruzhuMainScreen: cast to SingleActivity, OnStart/OnStop pairing and event
 * forwarding. The difference is that onMainAction comes before focusRequester in the layout calls,
 * which selects the Portrait and Landscape overloads with the proxy-type control and
 * ordinal-dispatched status block.
 */
@Composable
fun UboostScreen(
    state: CommonMainState,
    screenEvent: Event,
    onMainAction: (MainAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    val activity = LocalActivity.current as SingleActivity
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, including undefined, uses the landscape layout.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    LifecycleStartEffect(null) {
        focusRequester.requestFocus()
        onMainAction(MainAction.OnStart(activity))
        onStopOrDispose { onMainAction(MainAction.OnStop) }
    }

    LaunchedEffect(screenEvent) {
        activity.handle(screenEvent)
    }

    if (isPortrait) {
        Portrait(state, onMainAction, focusRequester, modifier)
    } else {
        Landscape(state, onMainAction, focusRequester, modifier)
    }

    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            onAction = { onMainAction(MainAction.OpenWhitelistArticle) },
            onCancel = { onMainAction(MainAction.DismissWhitelistWarning) },
        )
    }
}

/**
 * verticalScroll is applied before padding, so the padding scrolls with the content and the whole
 * sheet body stays reachable on short screens.
 */
@Composable
fun WhitelistWarningContent(
    onCancel: () -> Unit,
    onAction: () -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = productString(R.string.whitelist_popup_title),
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 26.sp,
            ),
            color = MaterialTheme.colorScheme.onBackground,
        )
        // The message is drawn at 45% of the onBackground colour so it reads as secondary to the
        // title.
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = productString(R.string.whitelist_popup_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.45f),
        )
        Column(
            modifier = Modifier.padding(top = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AccentButton(
                modifier = Modifier.fillMaxWidth(),
                text = productString(R.string.whitelist_popup_cta),
                radius = 8.dp,
                onClick = onAction,
            )
            // The cancel button keeps a 50dp minimum height. Its container is onBackground at 8%
            // alpha, so it follows the theme's foreground colour rather than a fixed palette
            // entry.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 50.dp),
                onClick = onCancel,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f),
                    contentColor = MaterialTheme.colorScheme.onBackground,
                ),
                contentPadding = ButtonDefaults.ContentPadding,
            ) {
                Text(text = productString(R.string.cancel))
            }
        }
    }
}

/**
 * skipPartiallyExpanded makes the sheet open fully with no half-open stop. Since onDismissRequest
 * is onCancel, swiping it away or tapping outside does the same as the Cancel button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhitelistWarningSheet(
    onCancel: () -> Unit,
    onAction: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The container colour is onBackground at 6% composited over the background, which gives an
    // opaque tint instead of a see-through sheet. dragHandle = null removes the handle bar.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.06f)
            .compositeOver(MaterialTheme.colorScheme.background),
        dragHandle = null,
    ) {
        WhitelistWarningContent(onCancel = onCancel, onAction = onAction)
    }
}

/**
 * Three-argument status block used by the Uboost layouts. It dispatches on the enum ordinal, so
 * ordinals 1 and 2 both get the expired block. Reordering the enum changes which block appears,
 * and any ordinal above 2 throws NoWhenBranchMatchedException, so a new entry needs its own branch
 * here.
 */
@Composable
fun SubscriptionStatusBlock(
    state: CommonMainState,
    isRtl: Boolean,
    onMainAction: (MainAction) -> Unit,
) {
    // Entries by declaration order: premium, then the two expired states.
    return when (state.subscriptionStatus.ordinal) {
        0 -> {
            StatusBlockPremium(
                state = state,
                isRtl = isRtl,
                onMainAction = onMainAction,
            )
        }
        1 -> {
            StatusBlockExpired(
                state = state,
                isRtl = isRtl,
                onMainAction = onMainAction,
            )
        }
        2 -> {
            StatusBlockExpired(
                state = state,
                isRtl = isRtl,
                onMainAction = onMainAction,
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Portrait layout reached from NaruzhuMainScreen through its focus-requester-before-callback
 * argument order. The header has no language toggle, and the payment and support buttons are
 * stacked under the status block.
 */
@Composable
fun Portrait(
    state: CommonMainState,
    focusRequester: FocusRequester,
    onMainAction: (MainAction) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Header(
            onTelegramClick = { onMainAction(MainAction.OpenTgChannel) },
            onProfileClick = { onMainAction(MainAction.NavigateToProfile) })

        // Shows the proxy-type control and country selector only when their own conditions hold,
        // so this block can be empty.
        ProxyAndCountrySelectionBlock(
            state = state,
            onMainAction = onMainAction,
        )

        // The weight hands the button all leftover height, and aspectRatio keeps it square.
        // align(CenterHorizontally) overrides the column's Start alignment for this child only.
        VpnnConnectButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                )
                .focusRequester(focusRequester)
                .align(Alignment.CenterHorizontally),
            isEnabled = state.isConnectButtonEnabled,
            connectionState = state.connectionState,
            textRes = state.connectActionTextRes,
            text = productString(R.string.connect_button_extend_subscription_label),
            onConnectClick = { onMainAction(MainAction.OnConnectButtonClick) }
        )

        SubscriptionStatusBlock(
            state = state,
            onMainAction = onMainAction,
        )

        // false puts paywall and support in a column, with the paywall above when it is enabled.
        PaymentAndSupportActions(
            paywallEnabled = state.isPaywallEnabled,
            showSubscriptionStatus = false,
            onPaywall = { paywallModifier ->
                AccentButton(
                    text = productString(R.string.connect_button_extend_subscription_label),
                    modifier = paywallModifier,
                    onClick = { onMainAction(MainAction.NavigateToPayment) },
                )
            },
            onSupport = { supportModifier ->
                SecondButton(
                    text = productString(R.string.sotka_personal_cabinet),
                    color = VpnnPalette.Black,
                    modifier = supportModifier,
                    onClick = { onMainAction(MainAction.NavigateToSupport) },
                )
            },
        )
    }
}

/**
 * Landscape layout reached from NaruzhuMainScreen through its focus-requester-before-callback
 * argument order. A two-thirds left column holds selection, status and the side-by-side actions;
 * the connect button fills the right third.
 */
@Composable
fun Landscape(
    state: CommonMainState,
    focusRequester: FocusRequester,
    onMainAction: (MainAction) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Header(
            onTelegramClick = { onMainAction(MainAction.OpenTgChannel) },
            onProfileClick = { onMainAction(MainAction.NavigateToProfile) })

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(2f).fillMaxHeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                ProxyAndCountrySelectionBlock(
                    state = state,
                    onMainAction = onMainAction,
                )
                // The spacer absorbs spare height so the selection controls stay at the top and
                // the status block and buttons sit at the bottom of the column.
                Spacer(Modifier.weight(1f))
                SubscriptionStatusBlock(state, onMainAction)

                // true places paywall and support in one row; with the paywall off, support alone
                // spans the row.
                PaymentAndSupportActions(
                    paywallEnabled = state.isPaywallEnabled,
                    showSubscriptionStatus = true,
                    onPaywall = { paywallModifier ->
                        AccentButton(
                            text = productString(R.string.connect_button_extend_subscription_label),
                            modifier = paywallModifier,
                            onClick = { onMainAction(MainAction.NavigateToPayment) },
                        )
                    },
                    onSupport = { supportModifier ->
                        SecondButton(
                            text = productString(R.string.sotka_personal_cabinet),
                            color = VpnnPalette.Black,
                            modifier = supportModifier,
                            onClick = { onMainAction(MainAction.NavigateToSupport) },
                        )
                    },
                )
            }

            // Weighted 1f against the column's 2f, so the button gets a third of the row width. It
            // is centred vertically, padded 16dp at the end, and kept square, with the focus
            // requester the screen focuses on start.
            VpnnConnectButton(
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .aspectRatio(1f)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                state.isConnectButtonEnabled,
                state.connectionState,
                state.connectActionTextRes,
                productString(R.string.connect_button_extend_subscription_label),
                -1,
            ) { onMainAction(MainAction.OnConnectButtonClick) }
        }
    }
}
