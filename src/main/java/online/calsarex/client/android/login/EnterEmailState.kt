/*
 * Immutable snapshot of the email screen, which EnterEmailVM replaces through copy; the nullable
 * error fields hold string resource ids or null.
 */
package online.calsarex.client.android.login

import androidx.annotation.StringRes

data class EnterEmailState(
    val email: String,
    val inviteCode: String,
    val loading: Boolean,
    val isButtonEnabled: Boolean,
    val isInviteCodeVisible: Boolean,
    @StringRes val validationErrorRes: Int?,
    @StringRes val errorMessageRes: Int?,
)
