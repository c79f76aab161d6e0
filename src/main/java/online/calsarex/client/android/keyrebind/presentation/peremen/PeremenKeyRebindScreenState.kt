/*
 * Holds the screen's render state and the two user actions the screen can send to the view model.
 */
package online.calsarex.client.android.keyrebind.presentation.peremen

data class PeremenKeyRebindScreenState(
    val appVersion: String,
    val isLoading: Boolean
)

/** The Peremen rebind screen's two buttons. */
sealed interface PeremenKeyRebindAction {
    data object RebindKey : PeremenKeyRebindAction

    data object ChangeAccount : PeremenKeyRebindAction
}
