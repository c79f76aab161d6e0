/*
 * Which key kind a stored config came from; serialized by constant name.
 */
package online.calsarex.client.android.core.productconfig

import kotlinx.serialization.Serializable

@Serializable
enum class StoredConfigPayloadType {
    RawAwgConfig,
    EncodedRequestConfig;
}
