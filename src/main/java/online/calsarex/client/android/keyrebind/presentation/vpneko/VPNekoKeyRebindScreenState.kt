/*
 * UI state for the VPNeko rebind screen and the two actions its buttons send to the view model.
 */
package online.calsarex.client.android.keyrebind.presentation.vpneko

data class VPNekoKeyRebindScreenState(
    val appVersion: String,
    val isLoading: Boolean
)

/** The VPNeko rebind screen's two buttons. */
sealed interface VPNekoKeyRebindEvent {
    data object RebindKey : VPNekoKeyRebindEvent

    data object ChangeAccount : VPNekoKeyRebindEvent
}
