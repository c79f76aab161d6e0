/*
 * Serializable error details; decoding fails if reason or localizedMessage is missing.
 */
package awg.network

import kotlinx.serialization.Serializable

@Serializable
data class ErrorSection(
    val reason: String,
    val localizedMessage: String
)
