/*
 * Serializable user model whose email is optional and defaults to null.
 */
package awg.share.data_store.models

import kotlinx.serialization.Serializable

@Serializable
class User(val email: String? = null)
