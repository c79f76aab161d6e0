package online.calsarex.client.android.main.data.model

import kotlinx.serialization.Serializable

/**
 * Both fields are required, so decoding fails if either key is missing.
 */
@Serializable
data class CountryDTO(
    val label: String,
    val code: String
)
