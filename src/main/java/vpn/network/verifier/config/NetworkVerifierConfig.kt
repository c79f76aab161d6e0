/*
 * Serializable verifier settings: a version, two phase timeouts (5000 ms each by default), named
 * string variables and an ordered list of step strings.
 */
package vpn.network.verifier.config

import kotlinx.serialization.Serializable

@Serializable
data class NetworkVerifierConfig(
    val version: Int,
    val phase1TimeoutMs: Long = 5_000,
    val phase2TimeoutMs: Long = 5_000,
    val variables: Map<String, String>,
    val steps: List<String>,
)
