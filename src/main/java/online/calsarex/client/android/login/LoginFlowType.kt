/*
 * Serializable enum, so navigation destinations can carry it; only Main exists.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
enum class LoginFlowType {
    Main,
}
