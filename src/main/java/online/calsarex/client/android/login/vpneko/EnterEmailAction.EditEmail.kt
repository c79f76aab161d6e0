package online.calsarex.client.android.login.vpneko

/**
 * Data class, so two edits with the same email compare equal.
 */
data class EditEmail(val email: String) : EnterEmailAction()
