/*
 * Builds the payment screens in Compose: a Google Play paywall (GooglePayScreen with Header and
 * ScreenContent), a QR payment screen (QrScreen) and an in-app web payment screen (WebScreen).
 * Every user action goes back to the caller as a PaymentAction passed to handleEvent. View-model
 * effects arrive as the intent parameter and are handled in LaunchedEffect blocks keyed on that
 * value. GooglePayScreen and ScreenContent take the billing client from the hosting
 * SingleActivity, so they only work inside that activity. WebScreen keeps popup WebViews and a
 * matching list of entries in remembered state, so back closes popups before the payment itself.
 */
package online.calsarex.client.android.payment.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Message
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import awg.feature.payment.presentation.PaymentEffect
import awg.feature.payment.presentation.model.FeaturesPosition
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.TransparentButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnEffect
import vpn.uikit.view.TariffCard
import vpn.uikit.view.TariffSwitcher

/**
 * A transparent container with onTertiary text makes this read as a secondary action under the
 * purchase button. The corner radius comes from the brand metrics, so it matches the shape of the
 * other buttons.
 */
@Composable
fun AnotherPaymentButton(modifier: Modifier, buttonAction: () -> Unit) {
    val theme = LocalBrandUiTheme.current
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onTertiary
    )
    Button(
        onClick = buttonAction,
        modifier = modifier,
        shape = RoundedCornerShape(theme.metrics.accentButtonRadius),
        colors = colors
    ) { Text(productString(R.string.action_open_payment_link)) }
}

/**
 * Uses default Material colors. ScreenContent passes enabled = false when the tariff list is
 * empty, so a click that would index into that list cannot fire.
 */
@Composable
fun GPayButton(modifier: Modifier, buttonAction: () -> Unit, enabled: Boolean) {
    val theme = LocalBrandUiTheme.current
    Button(
        onClick = buttonAction,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(theme.metrics.accentButtonRadius),
    ) { Text(productString(R.string.main_purchase_subscription_button_label)) }
}

/**
 * The cast to SingleActivity throws if the screen is hosted by any other activity or if no
 * activity is present. The billing client is read from that activity for loading, hybrid checking
 * and purchasing.
 */
@Composable
fun GooglePayScreen(state: UiState, intent: VpnnEffect, handleEvent: (VpnnAction) -> Unit) {
    val activity = LocalActivity.current as SingleActivity

    DisposableEffect(Unit) {
        onDispose { }
    }

    // The opening is logged on every ON_RESUME; the products and the hybrid check are loaded on
    // every ON_START. Each new effect of the view model is performed once.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        handleEvent(PaymentAction.ScreenOpened)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        handleEvent(PaymentAction.LoadGPayProducts(activity.billingClient))
        handleEvent(PaymentAction.CheckHybridStatus(activity.billingClient, false))
    }

    // Compose compares keys with equals, so if the view model emits an effect equal to the
    // previous one, this block does not run again.
    LaunchedEffect(intent) {
        if (intent is PaymentEffect.StartBillingFlow) {
            // Play billing needs the activity as the host of its purchase UI. The params are taken
            // as they are from the effect.
            activity.billingClient.launchBillingFlow(activity, intent.params)
        }
    }

    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.Start
    ) {

        // Верхняя панель
        Header(
            onBackClicked = { handleEvent(PaymentAction.Close) },
            onSupportClicked = { handleEvent(PaymentAction.Support) }
        )

        // Основной контент
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {

            when {
                // While loading, only the spinner is composed. ScreenContent and its reads of the
                // tariff lists start only once isLoading is false.
                state.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.primary
                    )
                }

                else -> {
                    ScreenContent(state, handleEvent)
                }
            }
        }
    }
}

/**
 * Fixed 46dp bar with back on the start side and support on the end side. Because padding comes
 * before clickable, the 26dp inset is not part of the tap area. Neither icon has a content
 * description.
 */
@Composable
fun Header(onBackClicked: () -> Unit, onSupportClicked: () -> Unit) {
    Row(
        modifier =  Modifier.fillMaxWidth().height(46.dp)
            ,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.padding(start = 26.dp)
                .clickable { onBackClicked() })
        Image(
            painter = painterResource(R.drawable.ic_top_bar_support),
            contentDescription = null,
             modifier = Modifier.padding(end = 26.dp)
                .clickable { onSupportClicked() })
    }
}

/**
 * Top alignment keeps the tinted check icon next to the first line when the text wraps over
 * several lines.
 */
@Composable
fun ListItem(text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.paywall_check),
            contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
        Text(
            text = text,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
            )
        )
    }
}

/**
 * Shows the brand logo, a title, a QR code built from state.url, and confirm and close buttons.
 */
@Composable
fun QrScreen(state: UiState, intent: VpnnEffect, handleEvent: (VpnnAction) -> Unit, modifier: Modifier = Modifier) {
    val theme = LocalBrandUiTheme.current
    // ScreenOpened is sent on every resume, including the first one after the screen appears.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        handleEvent(PaymentAction.ScreenOpened)
    }
    // A confirmed payment is watched in the background, so the QR screen closes like the web payment.
    LaunchedEffect(intent) {
        if (intent is PaymentEffect.ConfirmPayment) handleEvent(PaymentAction.Close)
    }

    Column(modifier = Modifier.fillMaxSize(),horizontalAlignment = Alignment.CenterHorizontally) {

        // Верхняя панель с иконкой
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The logo comes from the brand theme, so each brand shows its own image here without
            // any code change.
            Image(
                painter = painterResource(theme.logo),
                contentDescription = null
            )
        }

        // Заголовок
        Text(
            text = productString(R.string.qr_payment_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color =  MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )

        // QR код изображение
        QrCodeImage(
            state.url,
            Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .weight(1f)
                .fillMaxHeight()
        )

        // Кнопки
        Row(
            modifier = Modifier.widthIn(max = 800.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Confirm only sends ConfirmPayment. The screen closes only if a ConfirmPayment effect
            // then arrives through the LaunchedEffect above. Themes with square buttons color this
            // button with onBackground; all others use primary.
            AccentButton(
                text = productString(R.string.qr_payment_confirm),
                color = if (theme.metrics.isSquareButtons) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 12.dp).weight(0.5f).fillMaxWidth(),
                onClick = { handleEvent(PaymentAction.ConfirmPayment) }
            )

            // Close sends PaymentAction.Close directly, without waiting for any effect. Each
            // button has weight 0.5, so the two always split the row width evenly.
            ThirdButton(
                text = productString(R.string.qr_payment_close_button),
                modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 16.dp, bottom = 12.dp).weight(0.5f).fillMaxWidth(),
                onClick = { handleEvent(PaymentAction.Close) }
            )
        }
    }
}

/**
 * Scrollable paywall body. It shows the block title, then the feature list and the group switcher
 * (in an order set by featuresPosition), then the tariff cards, the purchase buttons and the legal
 * links.
 */
@Composable
fun ScreenContent(state: UiState, handleEvent: (VpnnAction) -> Unit) {

    val activity = LocalActivity.current as SingleActivity
    Column(

        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        val tariffBlock = state.tariffBlockData
        val tariffs = state.tariffCardList
        val groups = state.tariffGroupList
        val featureList = state.featuresList

        Text(
            text = tariffBlock.title,
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp, start = 0.dp, end = 0.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 26.sp,
            ),
        )

        val featuresPosition = tariffBlock.featuresPosition
        // The switcher appears only when the block has two or more groups. With one group, isGroup
        // is false and no switcher is drawn. The count comes from tariffBlock.groupList, but the
        // labels come from state.tariffGroupList.
        val isGroup = tariffBlock.groupList.size > 1

        // ABOVE_GROUP puts the features first and the switcher below them. Any other value puts
        // the switcher first and the features after it.
        if (featuresPosition == FeaturesPosition.ABOVE_GROUP) {
            featureList.forEach { feature ->
                ListItem(feature, Modifier.padding(top = 12.dp))
            }
            if (isGroup) {
                TariffSwitcher(
                    items = ArrayList(groups.map { it.title }),
                    selectedItem = state.selectedTariffGroup,
                    modifier = Modifier
                        .padding( top = 12.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                    onSelect = { handleEvent(PaymentAction.SelectTariffGroup(it)) }
                )
            }
        } else {
            if (isGroup) {
                TariffSwitcher(
                    items = ArrayList(groups.map { it.title }),
                    selectedItem = state.selectedTariffGroup,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                    onSelect = { handleEvent(PaymentAction.SelectTariffGroup(it)) }
                )
            }

            featureList.forEach { feature ->
                ListItem(feature, Modifier.padding(top = 12.dp))
            }
        }

        // Selection is by position. With three tariffs and selectedTariffCard = 1, only the middle
        // card is highlighted. Tapping a card sends its own index, not its product id.
        tariffs.forEachIndexed { index, tariff ->
            val isSelected = index == state.selectedTariffCard
            TariffCard(
                title = tariff.name,
                totalPrice = tariff.price,
                monthlyPrice = productString(R.string.price_per_month, tariff.pricePerMonth),
                discountLabel = tariff.discount,
                isSelected = isSelected,
                modifier = Modifier.padding(bottom = 10.dp),
                onClick = { handleEvent(PaymentAction.SelectTariffCard(index)) }
            )
        }

        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))

        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.height(20.dp)
        )

        // The product id is read when the button is clicked, so it always follows the card that is
        // selected at that moment.
        GPayButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            buttonAction = { handleEvent(PaymentAction.PayViaGPay(tariffs[state.selectedTariffCard].productId)) },
            enabled = tariffs.isNotEmpty()
        )

        // The alternative payment button is shown only while state.isHybrid is true. Otherwise
        // only Play billing is offered.
        if (state.isHybrid) {
            // Кнопка другого метода оплаты
            AnotherPaymentButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                buttonAction = { handleEvent(PaymentAction.OtherPayment) }
            )
        }

        // Restore needs the activity's billing client, just like loading and purchasing do.
        TransparentButton(
            text = productString(R.string.restore_button),
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            onClick = { handleEvent(PaymentAction.RestorePurchase(activity.billingClient)) }
        )
        // Ссылка на политику конфиденциальности
        Text(
            text = productString(R.string.main_policy_bottom_sheet_policy_button),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable { handleEvent(PaymentAction.OpenLink(state.policyUrl)) }
                .fillMaxWidth(),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
            ),
        )

        // Ссылка на правила использования
        Text(

            text = productString(R.string.main_policy_bottom_sheet_rules_button),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .clickable { handleEvent(PaymentAction.OpenLink(state.termsUrl)) }
                .fillMaxWidth(),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Loads url in a WebView that allows JavaScript, popup windows and cookies. Popups are drawn over
 * the main view and can be dismissed with back. A progress spinner is shown until a page reports
 * it has finished.
 */
@Composable
fun WebScreen(url: String, handleEvent: (VpnnAction) -> Unit) {
    val activity = LocalActivity.current

    DisposableEffect(Unit) {
        onDispose { }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        handleEvent(PaymentAction.ScreenOpened)
    }

    // Starts as true. The onPageFinished override below sets it to false, and nothing in this
    // function sets it back to true. All WebViews share this state, so the first page of any of
    // them to finish hides the spinner.
    val isProgress = remember { mutableStateOf(true) }
    // Back press
    var webViewList = remember {
        mutableStateListOf<String>()
    }
    // Popup views in the order they were opened, drawn over the main view.
    val popupViews = remember { mutableStateListOf<WebView>() }
    // Both lists are snapshot state, so adding or removing an entry recomposes the screen and
    // swaps which BackHandler is active.
    val backPressEnabled = webViewList.isNotEmpty()
    // Back is intercepted only while at least one popup entry exists, so removeAt never runs on an
    // empty list. Each press drops the newest entry, and once none are left, back closes the web
    // payment.
    BackHandler(backPressEnabled) {
        webViewList.removeAt(webViewList.size - 1)
        // Entries and popups are added together in onCreateWindow, so they normally shrink
        // together too. Removing the popup removes its AndroidView from the Box.
        if (popupViews.isNotEmpty()) popupViews.removeAt(popupViews.size - 1)
    }
    BackHandler(!backPressEnabled) {
        handleEvent(PaymentAction.WebPaymentClosed)
    }

    // Every WebView, popups included, gets its own client built from the same isProgress and the
    // screen's url.
    fun makeWebClient(
        isProgress: MutableState<Boolean>,
        URL: String
    ) = object : WebScreenWebClient(isProgress, URL) {

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Any certificate error cancels the request instead of going on, so a page with a bad
            // certificate does not load.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            isProgress.value = false
        }
    }

    // onCreateWindow returns true when it takes the new window and false when it refuses it.
    fun makeChromeClient(
        createWebView: (Context) -> WebView,
        context: Context,
        webViewList: MutableList<String>,
    ) = object : WebChromeClient() {

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            return if (isDialog) {
                // Dialog windows are refused: the user sees a short toast and no WebView is
                // created.
                Toast.makeText(context, "Диалоговые окна отключены", Toast.LENGTH_SHORT).show()
                false
            } else {
                // Popup windows open in a new WebView set up like the main one
                val newWebView = createWebView(view.context)
                // The WebView contract requires the new view to be set on the transport before
                // sendToTarget. resultMsg!! throws if no message is passed.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                // One entry per popup; only the number of entries matters for back handling, not
                // their text.
                webViewList.add(newWebView.url.toString())
                popupViews.add(newWebView)
                true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun makeWebView(
        context: Context,
    ): WebView = WebView(context).apply {
        // Saved because inside CookieManager.apply, this refers to the CookieManager and not to
        // the WebView.
        val webView = this
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        // setSupportMultipleWindows(true) makes window.open and target=_blank go to onCreateWindow
        // instead of loading in the same view.
        settings.javaScriptCanOpenWindowsAutomatically  = true
        settings.setSupportMultipleWindows(true)
        // allow the use of local storage
        settings.domStorageEnabled = true
        webViewClient = makeWebClient(isProgress, url)
        webChromeClient = makeChromeClient({ makeWebView(it) }, context, webViewList)
        // CookieManager is a process-wide singleton, so setAcceptCookie affects every WebView in
        // the app. Third-party cookies are allowed only for this view.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    // The top-bar back icon sends WebPaymentClosed at once, even with popups open, unlike the
    // system back key, which closes popups first.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Header(
                onBackClicked = { handleEvent(PaymentAction.WebPaymentClosed) },
                onSupportClicked = { handleEvent(PaymentAction.Support) }
            )
        }
    ) { padding ->
        // Web Screen
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            // AndroidView runs its factory only once, so url is loaded at creation. A later change
            // to url does not reload the page.
            AndroidView(
                factory = { context -> makeWebView(context).apply { loadUrl(url) } },
                modifier = Modifier.fillMaxSize()
            )
            // key(popup) ties each AndroidView to its WebView instance, so removing the newest
            // popup disposes only that view. Popups are drawn after the main view, so they stack
            // on top of it.
            popupViews.forEach { popup ->
                key(popup) { AndroidView(factory = { popup }, modifier = Modifier.fillMaxSize()) }
            }
            // Drawn last, so the spinner appears above the main view and all popups.
            if (isProgress.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
