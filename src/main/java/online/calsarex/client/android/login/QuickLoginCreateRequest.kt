package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * A request with no fields. The private constructor leaves INSTANCE as the only instance, so it
 * serializes without any properties.
 */
@Serializable
data object QuickLoginCreateRequest
