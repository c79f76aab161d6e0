package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * email defaults to null so a payload lacking that field still decodes.
 */
@Serializable
internal class User(val email: String? = null)
