/*
 * Bundles connect request, settings-dialog visibility and its dismiss and open callbacks.
 */
package online.calsarex.client.android.uikit.view

data class VpnConnectPermissionState(
    val onConnectRequested: () -> Unit,
    val showSettingsDialog: Boolean,
    val onDismissSettingsDialog: () -> Unit,
    val onOpenSettings: () -> Unit,
)
