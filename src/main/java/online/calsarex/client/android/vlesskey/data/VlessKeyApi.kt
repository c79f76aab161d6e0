/*
 * Fetches a VLESS config over HTTP with Ktor and maps every outcome to a VlessKeyResult; coroutine
 * cancellation is the only exception rethrown. A 2xx body is wrapped unchanged in VpnConfig.Vless.
 * Otherwise the body is parsed as a VlessKeyErrorDto to pick the code and message for the result.
 */
package online.calsarex.client.android.vlesskey.data

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import online.calsarex.client.android.vlesskey.data.model.VlessKeyErrorDto
import online.calsarex.client.android.vlesskey.domain.VlessKeyResult
import vpn.core.tunnel.VpnConfig

/**
 * Downloads a VLESS key: the success body is the Xray JSON config, an error body is a VlessKeyErrorDto.
 */
class VlessKeyApi(
    private val apiBaseUrl: String,
    private val httpClient: HttpClient,
    private val json: Json,
) {
    suspend fun downloadVlessConfig(path: String, query: Map<String, String>): VlessKeyResult =
        try {
            // The trimming joins base and path with exactly one slash: base "a/" and path "/keys"
            // give "a/keys".
            val response = httpClient.get("${apiBaseUrl.trimEnd('/')}/${path.trimStart('/')}") {
                query.forEach { (key, value) -> parameter(key, value) }
            }
            val body = response.bodyAsText()
            if (response.status.isSuccess()) {
                VlessKeyResult.Success(VpnConfig.Vless(body))
            } else {
                // A body that is not valid JSON gives null here, so the code falls back to the
                // status number, such as "502", and the message is null.
                val error = runCatching { json.decodeFromString<VlessKeyErrorDto>(body) }.getOrNull()
                val code = error?.code ?: response.status.value.toString()
                val message = error?.localizedMessage
                when {
                    // The subscription_expired code is checked before any status, so a 400 that
                    // carries it still yields SubscriptionExpired.
                    code == "subscription_expired" || response.status == HttpStatusCode.PaymentRequired ->
                        VlessKeyResult.SubscriptionExpired
                    response.status == HttpStatusCode.BadRequest -> VlessKeyResult.InvalidRequest(code, message)
                    response.status == HttpStatusCode.NotFound -> VlessKeyResult.MissingSession(code, message)
                    response.status == HttpStatusCode.Unauthorized -> VlessKeyResult.Unauthorized(code, message)
                    response.status == HttpStatusCode.Forbidden -> VlessKeyResult.Forbidden(code, message)
                    // A status below 500 that matches none of the above, such as 409, falls
                    // through to Failure.
                    response.status.value >= 500 -> VlessKeyResult.ServerError(code, message)
                    else -> VlessKeyResult.Failure(message ?: code)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine is not turned into a Failure.
            throw e
        } catch (e: Exception) {
            VlessKeyResult.Failure(e.message ?: e.toString())
        }
}
