package awg.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data section of an update-required error.
 */
@Serializable
data class DataUpdate(
    @SerialName("update_link")
    val updateLink: String
)
