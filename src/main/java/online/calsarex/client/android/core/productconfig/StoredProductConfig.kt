package online.calsarex.client.android.core.productconfig

import kotlinx.serialization.Serializable

/**
 * The activated product config as stored in DataStore (productConfigSnapshot): the product named
 * by the key's description and the API endpoint it carries.
 */
@Serializable
data class StoredProductConfig(
    val payloadType: StoredConfigPayloadType,
    val productDescription: String,
    val apiEndpoint: String?,
)
