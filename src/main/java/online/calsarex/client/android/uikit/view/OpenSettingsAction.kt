/*
 * Serves as a click handler with no arguments: it hides the settings dialog by clearing the shared
 * flag, then calls openAppSettings with the activity.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.MutableState

import online.calsarex.client.android.SingleActivity

internal class OpenSettingsAction(
    private val state: MutableState<Boolean>,
    private val activity: SingleActivity
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        openAppSettings(activity)
    }
}
