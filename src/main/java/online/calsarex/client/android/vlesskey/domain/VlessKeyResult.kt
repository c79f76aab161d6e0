/*
 * Closed set of outcomes of fetching a VLESS config: a success carrying the config, an expiry
 * marker, and error cases holding a code and an optional message.
 */
package online.calsarex.client.android.vlesskey.domain

import vpn.core.tunnel.VpnConfig

sealed class VlessKeyResult {
    data class Success(val config: VpnConfig.Vless) : VlessKeyResult()

    object SubscriptionExpired : VlessKeyResult()

    data class InvalidRequest(
        val code: String,
        val message: String?
    ) : VlessKeyResult()

    data class MissingSession(
        val code: String,
        val message: String?
    ) : VlessKeyResult()

    data class Unauthorized(
        val code: String,
        val message: String?
    ) : VlessKeyResult()

    data class Forbidden(
        val code: String,
        val message: String?
    ) : VlessKeyResult()

    data class ServerError(
        val code: String,
        val message: String?
    ) : VlessKeyResult()

    /**
     * Holds only a message; the use case returns it when no segment is configured or the chosen
     * path is missing.
     */
    data class Failure(
        val message: String
    ) : VlessKeyResult()
}
