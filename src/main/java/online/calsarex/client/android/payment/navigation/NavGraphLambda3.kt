/*
 * Draws the payment destinations of a navigation graph, and classId picks which content invoke
 * renders. Both branches get a PaymentViewModel from Koin through the current ViewModelStoreOwner.
 * They collect that view model's navigator command flow and pass each new command to the
 * PaymentNavCommandHandler. Branch 0 then shows a QR screen on TV, a Google Play screen when
 * billing is ready, or else a web view on the UI state's URL. Any other classId shows a web view
 * on the URL carried in the WebViewDestination route.
 */
package online.calsarex.client.android.payment.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.payment.presentation.GooglePayScreen
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.payment.presentation.QrScreen
import online.calsarex.client.android.payment.presentation.UiState
import online.calsarex.client.android.payment.presentation.WebScreen

import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

import vpn.base.presentation.BaseEffect
import vpn.base.presentation.VpnnEffect

/**
 * Содержимое экранов оплаты: classId 0 — основной экран оплаты (QR, Google Play или WebView),
 * иначе — WebView по ссылке из WebViewDestination.
 */
@OptIn(KoinInternalApi::class)
class NavGraphLambda3(
  val job: PaymentNavCommandHandler,
  val classId: Int
) {

  @Composable
  operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // classId is fixed at construction, so an instance always renders the same branch: 0 is the
    // main payment screen, and every other value is the web view route.
    when (classId) {
      0 -> {
        val parentEntry: ViewModelStoreOwner? = LocalViewModelStoreOwner.current
        if (parentEntry != null) {
          val defaultExtras: CreationExtras = defaultExtras(parentEntry)
          val currentKoinScope = currentKoinScope()
          // Resolving against the owner's viewModelStore returns the instance already kept there,
          // so recompositions reuse one PaymentViewModel rather than creating another.
          val viewModel = resolveViewModel(PaymentViewModel::class, parentEntry.viewModelStore, extras = defaultExtras, scope = currentKoinScope)

          val routeNavigator = viewModel.routeNavigator
          val uiStateFlow = viewModel.uiStateFlow
          /* Navigation-события */
          val navCommandState = routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
          // LaunchedEffect is keyed on the collected command, so handleCommand runs once per
          // distinct value, including null, and not on every recomposition.
          val navCommand = navCommandState.value as NavCommand?
          LaunchedEffect(navCommand) { job.handleCommand(navCommand) }

          // The TV check comes first, so a TV gets the QR screen whether or not billing is
          // available.
          if (viewModel.coreContextUtils.isTv()) {
            /* QR-экран */
            val qrState = uiStateFlow.collectAsStateWithLifecycle().value as UiState
            // Until the effect flow emits, the screen receives BaseEffect.None as its initial
            // effect.
            val qrEffect = viewModel.effect.collectAsStateWithLifecycle(BaseEffect.None).value as VpnnEffect
            QrScreen(qrState, qrEffect, viewModel::onAction)
          } else {
            // Оплата через Google Play возможна только при установке из Google Play и готовом BillingClient
            val billingReady: Boolean
            if (viewModel.ctxUtils.isInstalledFromGooglePlay()) {
              // The hosting activity is cast to SingleActivity to reach its billingClient, and
              // isReady is read once per composition.
              billingReady = (LocalActivity.current as SingleActivity).billingClient.isReady
            } else {
              billingReady = false
            }

            if (billingReady) {
              /* Google Play */
              val googleState = uiStateFlow.collectAsStateWithLifecycle().value as UiState
              val effectState = viewModel.effect.collectAsStateWithLifecycle(BaseEffect.None).value as VpnnEffect
              // The state and the effect are both forwarded, and user actions go back through
              // viewModel.onAction.
              GooglePayScreen(googleState, effectState, viewModel::onAction)
            } else {
              /* WebView */
              val webUrl = (uiStateFlow.collectAsStateWithLifecycle().value as UiState).url
              // The page is loaded when the web view is made, so it waits for the account's link.
              if (webUrl.isNotEmpty()) WebScreen(webUrl, viewModel::onAction)
            }
          }
        } else {
          // Without an owner there is nowhere to keep the view model, so error throws
          // IllegalStateException and composition stops.
          error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
      }

      else -> {
        val parentEntry: ViewModelStoreOwner? = LocalViewModelStoreOwner.current
        if (parentEntry != null) {
          val defaultExtras: CreationExtras = defaultExtras(parentEntry)
          val currentKoinScope = currentKoinScope()
          val viewModel = resolveViewModel(PaymentViewModel::class, parentEntry.viewModelStore, extras = defaultExtras, scope = currentKoinScope)

          /* Navigation-события */
          val navCommandState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
          val navCommand = navCommandState.value as NavCommand?
          LaunchedEffect(navCommand) { job.handleCommand(navCommand) }

          /* WebView для оплаты */
          val webUrl = p2.toRoute<WebViewDestination>().url
          // The URL here comes from the back-stack entry's typed WebViewDestination route, not
          // from UiState.
          WebScreen(webUrl, viewModel::onAction)
        } else {
          error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
      }
    }
  }
}
