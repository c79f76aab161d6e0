package online.calsarex.client.android.payment.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import io.ktor.utils.io.WriterJob

import kotlinx.io.`Buffer$$ExternalSyntheticOutline0`

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.payment.presentation.GooglePayScreen
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.payment.presentation.QrScreen
import online.calsarex.client.android.payment.presentation.UiState
import online.calsarex.client.android.payment.presentation.WebScreen

import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

import vpn.base.presentation.BaseEffect
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnEffect

/**
 * Содержимое экранов оплаты: classId 0 — основной экран оплаты (QR, Google Play или WebView),
 * иначе — WebView по ссылке из WebViewDestination.
 */
class NavGraphLambda3(
  val job: WriterJob,
  val classId: Int
) : Function4<AnimatedContentScopeImpl, NavBackStackEntry, GapComposer, Int, Unit> {

  /**
   * The remembered slots hold untyped values, so each cast relies on the same slot always storing
   * the same kind of object.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: AnimatedContentScopeImpl, p2: NavBackStackEntry, p3: GapComposer, p4: Int) {
    // Composer.Empty marks a remembered slot that has never been written; it forces the first
    // build of each remembered value.
    val empty = Composer.Empty
    when (classId) {
      0 -> {
        val parentEntry: ViewModelStoreOwner? = `Buffer$$ExternalSyntheticOutline0`.m(p1, p2, p3)
        if (parentEntry != null) {
          val defaultExtras: CreationExtras = defaultExtras(parentEntry)
          val currentKoinScope = currentKoinScope(p3)
          val viewModel = resolveViewModel(PaymentViewModel::class, parentEntry.viewModelStore, defaultExtras, currentKoinScope) as PaymentViewModel

          val routeNavigator = viewModel.routeNavigator
          val uiStateFlow = viewModel.uiStateFlow
          /* Navigation-события */
          val navCommandState = routeNavigator.navCommandFlow.collectAsStateWithLifecycle(p3)
          val navCommand = navCommandState.value as NavCommand?
          val invalid = p3.changedInstance(job) or p3.changed(navCommandState)
          var effect = p3.rememberedValue()
          if (invalid || effect === empty) {
            // The other branch passes 1 as the last argument; only that argument differs between
            // the two effects.
            effect = PaymentGraphEffect(job, navCommandState, null, 0)
            p3.updateRememberedValue(effect)
          }
          // Keyed on the current command: a new value cancels and restarts the effect, while an
          // equal value does not rerun it.
          Updater.LaunchedEffect(p3, navCommand, effect as Function2<Any?, Any?, Any?>)

          // The TV check comes first, so a TV always gets the QR screen, even when billing is
          // available.
          if (viewModel.coreContextUtils.isTv()) {
            /* QR-экран */
            p3.startReplaceGroup(1175846242)
            val qrState = uiStateFlow.collectAsStateWithLifecycle(p3).value as UiState
            val invalidAction = p3.changedInstance(viewModel)
            var onAction = p3.rememberedValue()
            if (invalidAction || onAction === empty) {
              // Remembering the method reference keeps one lambda instance across recompositions;
              // it is replaced only when the view model instance changes.
              onAction = viewModel::onAction
              p3.updateRememberedValue(onAction)
            }
            QrScreen(qrState, onAction as Function1<VpnnAction, Unit>, null, p3, 8)
            p3.end(false)
          } else {
            // Оплата через Google Play возможна только при установке из Google Play и готовом BillingClient
            val billingReady: Boolean
            if (viewModel.ctxUtils.isInstalledFromGooglePlay()) {
              p3.startReplaceGroup(1175855683)
              // Throws ClassCastException if the host activity is not SingleActivity. isReady is
              // read once per composition and is not observed.
              billingReady = (p3.consume(LocalActivity) as SingleActivity).billingClient.isReady
              p3.end(false)
            } else {
              // This group is empty but still emitted, so both paths of the check keep the same
              // group structure.
              p3.startReplaceGroup(2091789042)
              p3.end(false)
              billingReady = false
            }

            if (billingReady) {
              /* Google Play */
              p3.startReplaceGroup(1175856299)
              val googleState = uiStateFlow.collectAsStateWithLifecycle(p3).value as UiState
              // BaseEffect.None is the value until the flow emits.
              val effectState = viewModel.effect.collectAsStateWithLifecycle(BaseEffect.None, p3).value as VpnnEffect
              val invalidAction = p3.changedInstance(viewModel)
              var onAction = p3.rememberedValue()
              if (invalidAction || onAction === empty) {
                onAction = viewModel::onAction
                p3.updateRememberedValue(onAction)
              }
              GooglePayScreen(googleState, effectState, onAction as Function1<VpnnAction, Unit>, p3, 8)
              p3.end(false)
            } else {
              /* WebView */
              p3.startReplaceGroup(1175865669)
              val webUrl = (uiStateFlow.collectAsStateWithLifecycle(p3).value as UiState).url
              val invalidAction = p3.changedInstance(viewModel)
              var onAction = p3.rememberedValue()
              if (invalidAction || onAction === empty) {
                onAction = viewModel::onAction
                p3.updateRememberedValue(onAction)
              }
              WebScreen(webUrl, onAction as Function1<VpnnAction, Unit>, p3, 0)
              p3.end(false)
            }
          }
        } else {
          // Throws IllegalStateException.
          error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
      }

      else -> {
        val parentEntry: ViewModelStoreOwner? = `Buffer$$ExternalSyntheticOutline0`.m(p1, p2, p3)
        if (parentEntry != null) {
          val defaultExtras: CreationExtras = defaultExtras(parentEntry)
          val currentKoinScope = currentKoinScope(p3)
          val viewModel = resolveViewModel(PaymentViewModel::class, parentEntry.viewModelStore, defaultExtras, currentKoinScope) as PaymentViewModel

          /* Navigation-события */
          val navCommandState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle(p3)
          val navCommand = navCommandState.value as NavCommand?
          val invalid = p3.changedInstance(job) or p3.changed(navCommandState)
          var effect = p3.rememberedValue()
          if (invalid || effect === empty) {
            effect = PaymentGraphEffect(job, navCommandState, null, 1)
            p3.updateRememberedValue(effect)
          }
          Updater.LaunchedEffect(p3, navCommand, effect as Function2<Any?, Any?, Any?>)

          /* WebView для оплаты */
          val webUrl = p2.toRoute<WebViewDestination>().url
          val invalidAction = p3.changedInstance(viewModel)
          var onAction = p3.rememberedValue()
          if (invalidAction || onAction === empty) {
            onAction = viewModel::onAction
            p3.updateRememberedValue(onAction)
          }
          WebScreen(webUrl, onAction as Function1<VpnnAction, Unit>, p3, 0)
        } else {
          error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
      }
    }
  }
}
