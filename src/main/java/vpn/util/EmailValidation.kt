package vpn.util

import android.util.Patterns

/**
 * True when the trimmed text has the form of an e-mail address.
 */
fun isEmailValid(email: String): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
