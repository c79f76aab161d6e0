package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * A request with no fields. The private constructor leaves INSTANCE as the only instance, so it
 * serializes without any properties.
 * Under PUBLICATION, racing first calls may each create a serializer, but only the first
 * published value is returned.
 */
@Serializable
data object QuickLoginCreateRequest
