/*
 * Lays out the main screen from CommonMainState and reports every user choice as a MainAction
 * through onAction; events are passed to the hosting SingleActivity. A header, an optional
 * segmented selector and a large square connect button share one column. Below them,
 * isStaticRawMode chooses between a single change-key account row and the provider block: a
 * product badge, days-left text, a status line and payment and support buttons. The payment and
 * support pair switches between a side-by-side row and a stacked column according to the available
 * width. A whitelist warning sheet is composed over everything while its state says it is visible.
 */
package online.calsarex.client.android.main

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningSheet
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.smallText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Account
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.SegmentedControl
import online.calsarex.client.android.uikit.view.TertiaryButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnConnectButton
import vpn.uikit.view.LoadingDots
import st.uboo.android.client.R
import online.calsarex.client.android.main.presentation.base.MainAction

@Composable
fun CommonMainScreen(
    state: CommonMainState,
    event: Event,
    onAction: (MainAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val isStaticRawMode = state.isStaticRawMode
    val focusRequester = remember { FocusRequester() }
    // The cast throws if any other activity hosts the screen; the same activity is passed into
    // OnStart.
    val activity = LocalActivity.current as SingleActivity
    // The null key means the effect is not restarted on recomposition. It runs on every move to
    // STARTED, so the view model refreshes the account and focus returns to the connect button
    // each time the app comes back to the foreground.
    LifecycleStartEffect(null) {
        onAction(MainAction.OnStart(activity))
        focusRequester.requestFocus()
        // Paired with OnStart: OnStop is sent when the lifecycle drops below STARTED or when the
        // effect leaves composition.
        onStopOrDispose { onAction(MainAction.OnStop) }
    }
    // Keyed on the event instance, so each new Event is handled once rather than on every
    // recomposition.
    LaunchedEffect(event) {
        activity.handle(event)
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // includeTg is false in static raw mode, which drops the Telegram entry; the language
        // toggle is always included.
        Header(
            onTelegramClick = { onAction(MainAction.OpenTgChannel) },
            { onAction(MainAction.ToggleLanguage) },
            includeLanguage = true,
            includeTg = !isStaticRawMode,
            // The menu action is hidden in static raw mode
            onProfileClick = if (isStaticRawMode) null else { { onAction(MainAction.NavigateToProfile) } },
        )
        // Hidden in static raw mode and whenever the list has zero or one segments. The second
        // onSelect argument is ignored, so only the index reaches the view model.
        if (!isStaticRawMode && state.segmentList.size > 1) {
            SegmentedControl(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                segmentList = state.segmentList,
                selectedIndex = state.selectedProxyTypeIndex,
                radius = LocalBrandUiTheme.current.metrics.widgetRadius,
                onSelect = { index, _ -> onAction(MainAction.SelectProxyType(index)) },
            )
        }
        // weight(1f) gives the button all the column height left by the header, the selector and
        // the bottom content, and aspectRatio(1f) keeps it square. It holds the focus requester,
        // so focus returns here on every start. Its label resource and enabled state come from
        // state, and each click sends OnConnectButtonClick.
        VpnnConnectButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(16.dp, 16.dp, 16.dp, 12.dp)
                .focusRequester(focusRequester)
                .align(Alignment.CenterHorizontally),
            text = productString(R.string.connect_button_extend_subscription_label),
            isEnabled = state.isConnectButtonEnabled,
            connectionState = state.connectionState,
            textRes = state.connectActionTextRes,
        ) { onAction(MainAction.OnConnectButtonClick) }
        // In static raw mode the whole provider block is replaced by the single change-key row.
        if (isStaticRawMode) {
            StaticRawProfileActions(
                onAction = onAction,
            )
        } else {
            ProviderMainBottomContent(
                state = state,
                onAction = onAction,
            )
        }
    }
    // Composed after the Column, outside it, so the sheet is drawn over the main layout rather
    // than taking a place in it.
    if (state.whitelistWarningState.visible) {
        WhitelistWarningSheet(
            onCancel = { onAction(MainAction.DismissWhitelistWarning) },
            onAction = { onAction(MainAction.OpenWhitelistArticle) },
        )
    }
}

/**
 * Thin wrapper that gives the payment slot the secondary button style; the caller supplies both
 * the label and the modifier.
 */
@Composable
fun MainPaymentButton(
    label: String,
    modifier: Modifier,
    onClick: () -> Unit
):Unit{
    
    
    SecondButton(
        text = label,
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * Support button with a fixed label; only its size and placement come from the caller.
 */
@Composable
fun MainSupportButton(
    modifier: Modifier,
    onClick: () -> Unit
):Unit{
    
    
    ThirdButton(
        text = productString(R.string.main_screen_support),
        modifier = modifier,
        onClick = onClick
    )
}

/**
 * Places the payment and support buttons in a row on desktop widths and in a column otherwise. The
 * payment slot composes nothing when showPayment is false.
 */
@Composable
fun PaymentAndSupportActions(
    showPayment: Boolean,
    isDesktop: Boolean,
    payment: @Composable (Modifier) -> Unit,
    support: @Composable (Modifier) -> Unit,
):Unit{
    
    // The payment slot stays empty when payment is hidden
    val paymentSlot: @Composable (Modifier) -> Unit = { slotModifier ->
        if (showPayment) payment(slotModifier)
    }
    // In the row, each shown button gets weight 0.5 with 8dp on its inner side, which leaves a
    // 16dp gap between them. With payment hidden, support drops its weight and its start padding
    // grows to 16dp, so it fills the row alone.
    if (isDesktop) {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.widthIn(max = 800.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top,
        ) {
            paymentSlot(
                Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 12.dp)
                    .weight(0.5f)
                    .fillMaxWidth()
            )
            support(
                (if (showPayment) Modifier.weight(0.5f) else Modifier)
                    .padding(
                        start = if (showPayment) 8.dp else 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth()
            )
        }
    } else {
        // In the column, payment sits 24dp below the content above it and support 6dp under
        // payment. With payment hidden, support keeps its 6dp top padding.
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            paymentSlot(
                Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
            )
            support(
                Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Measures the width it is offered and passes the desktop flag and both button builders to
 * PaymentAndSupportActions.
 */
@Composable
fun ProviderActionButtons(
    state: CommonMainState,
    onAction: (MainAction) -> Unit,
):Unit{
    
    
    androidx.compose.foundation.layout.BoxWithConstraints {
        // The breakpoint is the width offered to this box: 768dp or more gives the row, so 800dp
        // places the buttons side by side and 600dp stacks them.
        val isDesktop = maxWidth >= 768.dp

        // Payment appears only when the paywall is enabled, and its label resource is taken from
        // state.
        PaymentAndSupportActions(
            showPayment = state.isPaywallEnabled,
            isDesktop = isDesktop,
            payment = { paymentModifier ->
                MainPaymentButton(
                    modifier = paymentModifier,
                    label = productString(state.paymentButtonLabelRes),
                    onClick = { onAction(MainAction.NavigateToPayment) })
            },
            support = { supportModifier ->
                MainSupportButton(modifier = supportModifier) { onAction(MainAction.NavigateToSupport) }
            },
        )
    }
}

/**
 * Has no container of its own beyond the badge row: the texts and buttons are emitted straight
 * into the caller's Column and stack under the connect button.
 */
@Composable
fun ProviderMainBottomContent(
    state: CommonMainState,
    onAction: (MainAction) -> Unit,
):Unit{
    
    
    // With a single child, SpaceBetween places the badge at the start edge.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.padding(horizontal = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // background comes before padding, so the primary-colored rounded pill also covers the 8dp
        // horizontal and 4dp vertical padding around the product name.
        androidx.compose.material3.Text(
            text = productString(R.string.product),
            modifier = Modifier.background(
                color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                shape = androidx.compose.foundation.shape.RoundedCornerShape(LocalBrandUiTheme.current.metrics.widgetRadius)
            ).padding(8.dp, 4.dp),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = androidx.compose.ui.text.TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600
            )
        )
    }
    // The days-left text uses the title style; the status line below it is smaller and light gray.
    androidx.compose.material3.Text(
        text = state.leftDaysMessageText,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
        color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.screenTitleText
    )
    androidx.compose.material3.Text(
        text = state.statusLabel,
        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
        color = VpnnPalette.LightGray,
        style = MaterialTheme.typography.smallText
    )
    ProviderActionButtons(
        state = state,
        onAction = onAction,
    )
}

/**
 * The only bottom action in static raw mode: a right-aligned account row.
 */
@Composable
fun StaticRawProfileActions(
    onAction: (MainAction) -> Unit,
):Unit{
    
    
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .widthIn(max = 800.dp)
            .fillMaxWidth(),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The email slot holds the change-key label rather than an address, and a click asks for
        // the exit dialog.
        Account(
            email = productString(R.string.common_change_key),
            onClick = { onAction(MainAction.ShowExitDialog) },
        )
    }
}
