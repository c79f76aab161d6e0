package online.calsarex.client.android.keyrebind.presentation.vpneko

/**
 * isLoading is true while a rebind request runs and disables the rebind button.
 */
data class VPNekoKeyRebindScreenState(
    val appVersion: String,
    val isLoading: Boolean
)
