package online.calsarex.client.android.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its single element is the required key "countries", which maps to countryList.
 */
@Serializable
class GetCountryListResponse(
    @SerialName("countries")
    val countryList: List<CountryDTO>,
)
