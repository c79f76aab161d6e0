package online.calsarex.client.android.core

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any is absent.
 */
@Serializable
data class VpnConfig(
    val apiEndpoint: String,
    val apiKey: String,
    val configVersion: Int,
    val description: String,
    val protocol: String,
)
