package online.calsarex.client.android.login

import awg.network.ApiException

import st.uboo.android.client.R

/**
 * The message shown for a failed login request.
 */
object ResString {
    fun fromError(error: Throwable): Int = when (error) {
        is ApiException -> R.string.error_generic
        else -> R.string.error_occurred
    }
}
