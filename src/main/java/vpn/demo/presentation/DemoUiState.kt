/*
 * Immutable screen state holding the text to show and the button label.
 */
package vpn.demo.presentation

import vpn.base.presentation.VpnnUiState

data class DemoUiState (
    val text: String,
    val button: String,
) : VpnnUiState
