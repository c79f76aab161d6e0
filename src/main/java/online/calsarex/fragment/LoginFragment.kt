/*
 * Holds a login screen's current step as a sealed State value, starting at Nothing unless one is
 * passed in, and fetches the Application instance once per fragment.
 */
package online.calsarex.fragment

import kotlinx.serialization.Serializable
import online.calsarex.client.android.Application

class LoginFragment(private var state: Companion.State = Companion.Nothing) : BaseFragment() {
    private val app = Application.get()

    companion object {
        // Login flow state, serialized polymorphically by subclass.
        @Serializable
        sealed class State

        @Serializable
        data object Nothing : State()

        @Serializable
        data class EmailEntered(val email: String) : State()

        // Each state after Nothing carries the email forward, so later steps need no separate
        // field to recall it.
        @Serializable
        data class WaitingForCode(val email: String, val lastRqTime: Long) : State()

        @Serializable
        data class CodeSuccess(val email: String, val code: String) : State()
    }
}
