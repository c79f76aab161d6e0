/*
 * Serializable enum of step types; HTTP_REQUEST is the only one.
 */
package vpn.network.verifier.config

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkVerifierStepType {
    HTTP_REQUEST;
}
