/*
 * Opens either the terms link or the privacy policy link from VPNekoMainScreenState in a browser,
 * through the activity, when invoked.
 */
package online.calsarex.client.android.main.vpneko

import online.calsarex.client.android.SingleActivity

internal class VPNekoLinkOpener(
    private val activity: SingleActivity,
    private val state: VPNekoMainScreenState,
    // 0 opens the terms, any other value the privacy policy.
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // The link is read from state at invocation time, not at construction.
            0 -> activity.openLinkInBrowser(state.termsLink)
            else -> activity.openLinkInBrowser(state.privacyPolicyLink)
        }
    }
}
