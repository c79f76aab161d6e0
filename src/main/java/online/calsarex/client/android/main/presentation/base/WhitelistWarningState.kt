/*
 * Immutable UI state for a whitelist warning, holding its visibility and an article URL; the
 * no-argument constructor gives a hidden state.
 */
package online.calsarex.client.android.main.presentation.base

import vpn.base.presentation.VpnnUiState

data class WhitelistWarningState(val visible: Boolean, val articleUrl: String) : VpnnUiState {
    constructor() : this(false, "")
}
