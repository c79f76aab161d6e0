package awg.feature.changeserver.presentation

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl

import vpn.base.navigation.BaseNavigationCommand
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnUiState
import vpn.core.NavigationViewModel

/** The change-server dialog: asking, waiting for the backend, or failed. */
data class ChangeServerScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
) : VpnnUiState

sealed interface ChangeServerAction : VpnnAction {
    data object ChangeServer : ChangeServerAction

    data object Support : ChangeServerAction

    data object Close : ChangeServerAction
}

/** Commands of the change-server dialog besides Back. */
sealed class ChangeServerNavCommand : BaseNavigationCommand() {
    data object OpenSupport : ChangeServerNavCommand()
}

/**
 * Asks the backend for another server of the selected VPN type and country; the dialog closes on
 * success and shows the error content otherwise.
 */
class ChangeServerVM(
    private val useCase: ChangeServerUseCaseImpl,
) : NavigationViewModel<Any, ChangeServerScreenState>(ChangeServerScreenState()) {

    override fun onAction(action: VpnnAction) {
        when (action) {
            ChangeServerAction.ChangeServer -> launch {
                updateUiState { copy(isLoading = true, isError = false) }
                val changed = runCatching { useCase.changeServer().getOrThrow().isSuccess }.getOrDefault(false)
                if (changed) {
                    // The old server address no longer holds once the backend has moved the key.
                    useCase.clearServerIp()
                    sendNavigationCommand(BaseNavigationCommand.Back)
                } else {
                    updateUiState { copy(isLoading = false, isError = true) }
                }
            }
            ChangeServerAction.Support -> sendNavigationCommand(ChangeServerNavCommand.OpenSupport)
            ChangeServerAction.Close -> sendNavigationCommand(BaseNavigationCommand.Back)
        }
    }
}
