/*
 * Maps a country's label and ISO code from the JSON keys country_label and iso_country_code.
 */
package online.calsarex.client.android.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryDTO(
    @SerialName("country_label")
    val label: String,
    @SerialName("iso_country_code")
    val code: String
)
