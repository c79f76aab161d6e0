/*
 * Asks the supplied checker about the notification permission, then runs onAction if it is granted
 * and otherwise sets showSettings to true.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.MutableState

internal suspend fun checkPermissions(
    permissionChecker: suspend (String) -> Boolean,
    onAction: () -> Unit,
    showSettings: MutableState<Boolean>
) {
    val nativeSettings = permissionChecker("android.permission.POST_NOTIFICATIONS")
    if (nativeSettings) {
        onAction()
    } else {
        showSettings.value = true
    }
}
