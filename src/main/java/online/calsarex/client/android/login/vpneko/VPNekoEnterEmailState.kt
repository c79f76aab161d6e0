/*
 * Immutable snapshot of the email-entry screen: the typed email and invite code, plus flags for
 * loading, error, button state and invite-field visibility.
 */
package online.calsarex.client.android.login.vpneko

import androidx.compose.runtime.Immutable

import online.calsarex.client.android.login.LoginFlowType

@Immutable
data class VPNekoEnterEmailState(
    val email: String,
    val inviteCode: String,
    val loading: Boolean,
    val hasEmailError: Boolean,
    val isButtonEnabled: Boolean,
    val isInviteCodeVisible: Boolean,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
)
