/*
 * Immutable state for the email-entry step; CommonEnterEmailVM replaces it with whole copies as
 * the user types, submits or the flow type is set.
 */
package online.calsarex.client.android.login.common

import online.calsarex.client.android.login.LoginFlowType

data class CommonEnterEmailState(
    val email: String,
    val inviteCode: String,
    val loading: Boolean,
    val hasEmailError: Boolean,
    val isButtonEnabled: Boolean,
    val isInviteCodeVisible: Boolean,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
)
