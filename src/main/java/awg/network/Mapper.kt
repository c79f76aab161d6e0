package awg.network

import io.ktor.client.call.SavedHttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import vpn.core.FirebaseLogger

/**
 * Разбирает ответы API: превращает ответы сервера в модели данных или типизированные ошибки.
 */
class Mapper(
    val decoder: Json
) {

    /**
     * Разбирает ответ с конфигом в [ConfigResponse]:
     * - тело — сырой конфиг, передаётся как есть;
     * - опциональный заголовок `X-Tunnel-Probe-Url` — probe endpoint для liveness-проверки туннеля.
     *
     * @throws ApiException при кодах 4xx
     * @throws NetworkCodeException при прочих кодах вне 2xx
     * @throws MappingException при сбое разбора ответа
     */
    suspend fun mapConfigResponse(response: SavedHttpResponse): ConfigResponse {
        try {
            val statusCode = response.status.value

            if (statusCode !in 200..299) {
                // Always throws, so a non-2xx response never reaches the body read below.
                mapErrorCodeResponse(response)
            }

            val body = response.bodyAsText()

            // A header that is only whitespace counts as absent and yields null.
            val probeUrl = response.headers[PROBE_URL_HEADER]?.trim()?.ifEmpty { null }

            return ConfigResponse(
                rawConfig = body,
                livenessProbeEndpoint = probeUrl
            )
        } catch (e: ApiException) {
            // Rethrown so the generic catch below doesn't wrap typed errors.
            throw e
        } catch (e: MappingException) {
            throw e
        } catch (e: NetworkCodeException) {
            throw e
        } catch (e: Exception) {
            // The saved response lets the body be read again for the log.
            FirebaseLogger.log(
                e,
                mapOf("url" to response.request.url.urlString),
                response.bodyAsText()
            )
            throw MappingException()
        }
    }

    suspend fun mapErrorCodeResponse(response: SavedHttpResponse): Nothing {
        val rawErrorBody = response.bodyAsText()
        val statusCode = response.status.value

        throw when (statusCode) {
            in 400..499 -> try {
                val errorResponse = decoder.decodeFromString<ResponseBody>(rawErrorBody)
                ApiException.parse(errorResponse.error?.reason).apply {
                    // Update-required errors carry the update link from the data section. Other
                    // errors carry the localized message, which may be null.
                    payload = if (this is ApiException.AppUpdateRequired) {
                        decoder.decodeFromString<DataUpdate>(errorResponse.data.toString()).updateLink
                    } else {
                        errorResponse.error?.localizedMessage
                    }
                }
            } catch (e: Exception) {
                // Any decoding failure, including of the update data, yields Unknown carrying the
                // raw body.
                ApiException.Unknown().apply {
                    payload = rawErrorBody
                }
            }

            else -> {
                // Only non-4xx codes are logged here. 4xx errors are not.
                FirebaseLogger.log(
                    Exception("code $statusCode"),
                    mapOf("url" to response.call.request.url.urlString),
                    rawErrorBody
                )
                NetworkCodeException()
            }
        }
    }

}

private const val PROBE_URL_HEADER = "X-Tunnel-Probe-Url"
