package awg.feature.changeserver.presentation

import awg.feature.changeserver.data.ChangeServerApi
import awg.share.data_store.DataStoreRepository

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import online.calsarex.client.android.core.RemoteConfigRepository

import vpn.base.navigation.BaseNavigationCommand
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnUiState
import vpn.core.NavigationVewModel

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
    private val api: ChangeServerApi,
    private val dataStoreRepository: DataStoreRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) : NavigationVewModel<Any, ChangeServerScreenState>(ChangeServerScreenState()) {

    override fun onAction(action: VpnnAction) {
        when (action) {
            ChangeServerAction.ChangeServer -> launch {
                updateUiState { copy(isLoading = true, isError = false) }
                val changed = runCatching {
                    val requestId = dataStoreRepository.getRequestId().orEmpty()
                    val keyType = remoteConfigRepository.getVpnList()
                        .getOrNull(dataStoreRepository.getSelectedProxyTypeIndex())?.typeKey.orEmpty()
                    val response = api.changeServer(requestId, keyType, dataStoreRepository.getSavedCountryCode())
                    (response as HttpResponse).status.isSuccess()
                }.getOrDefault(false)
                if (changed) {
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
