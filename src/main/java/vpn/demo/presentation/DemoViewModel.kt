/*
 * Starts with text "123" and button "qwe". Each button action launches work that first sends a log
 * or toast event chosen by the sign of the number, then loads a country string into the text.
 */
package vpn.demo.presentation

import vpn.base.presentation.VpnnAction
import vpn.core.NavigationViewModel
import vpn.feature.demo.DemoFeatureDelegate

class DemoViewModel(
    val demoFeatureDelegate: DemoFeatureDelegate
) : NavigationViewModel<DemoEvent, DemoUiState>(DemoUiState("123", "qwe")) {
    override fun onAction(action: VpnnAction) {
        // Actions of any other type are ignored.
        if (action is DemoAction.ButtonAction) handleButtonAction(action.i)
    }

    fun handleButtonAction(param: Int) {
        launch {
            // Zero is not negative, so 0 sends ShowToast(0).
            if (param < 0) {
                sendEvent(DemoEvent.Log(param))
            } else {
                sendEvent(DemoEvent.ShowToast(param))
            }

            // On failure the text keeps its old value and ShowToast(123) is sent instead.
            demoFeatureDelegate.getCountryString().onSuccess {
                updateUiState { copy(text = it) }
            }.onFailure { error ->
                sendEvent(DemoEvent.ShowToast(123))
            }
        }
    }
}
