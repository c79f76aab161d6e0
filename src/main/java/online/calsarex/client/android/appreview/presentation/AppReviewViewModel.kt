/*
 * Drives the app-review sheet. It starts at INITIAL, records the showing as soon as it is created,
 * and moves to POSITIVE on a like. The remaining actions become navigation commands for the
 * handler to apply. Only the Play Store path marks the review done, while Later and Dismiss just
 * close.
 */
package online.calsarex.client.android.appreview.presentation

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.appreview.navigation.AppReviewNavCommand
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase

import vpn.base.navigation.VpnnDestinations
import vpn.base.presentation.VpnnAction
import vpn.core.ContextUtils
import vpn.core.NavigationViewModel

class AppReviewViewModel(
    val appReviewUseCase: AppReviewUseCase,
    val supportEntryPointUseCase: SupportEntryPointUseCase,
    val ctxUtils: ContextUtils
) : NavigationViewModel<AppReviewNavCommand, AppReviewState>(AppReviewState(AppReviewStep.INITIAL)) {

    init {
        viewModelScope.launch {
            // Отмечаем показ сразу
            appReviewUseCase.markShown()
        }
    }

    override fun onAction(action: VpnnAction) {
        when (action) {
            is AppReviewAction.Liked -> updateUiState { AppReviewState(AppReviewStep.POSITIVE) }
            is AppReviewAction.GoToPlayStore -> launch {
                // The store link uses the running app's package name, so it points at whichever
                // build is installed.
                ctxUtils.openLinkInBrowser("https://play.google.com/store/apps/details?id=${ctxUtils.context.packageName}")
                appReviewUseCase.markDone()
                sendNavigationCommand(AppReviewNavCommand.Close)
            }
            is AppReviewAction.ContactSupport -> launch {
                // The use case must return a VpnnDestinations, or this cast throws.
                val destination = supportEntryPointUseCase.destination() as VpnnDestinations
                sendNavigationCommand(AppReviewNavCommand.NavigateToSupport(destination))
            }
            is AppReviewAction.Later, is AppReviewAction.Dismiss -> sendNavigationCommand(AppReviewNavCommand.Close)
        }
    }
}
