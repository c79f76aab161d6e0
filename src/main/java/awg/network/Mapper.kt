package awg.network

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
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
    suspend fun mapConfigResponse(response: HttpResponse): ConfigResponse {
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
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText()
            )
            throw MappingException()
        }
    }

    /**
     * Decodes the data section of a 2xx answer into [T]; other codes go to [mapErrorCodeResponse].
     */
    suspend inline fun <reified T> map(response: HttpResponse): T {
        if (response.status.value !in 200..299) {
            mapErrorCodeResponse(response)
        }
        return decoder.decodeFromString<T>(response.body<ResponseBody>().data.toString())
    }

    suspend fun mapErrorCodeResponse(response: HttpResponse): Nothing {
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
                    mapOf("url" to response.call.request.url.toString()),
                    rawErrorBody
                )
                NetworkCodeException()
            }
        }
    }

}

private const val PROBE_URL_HEADER = "X-Tunnel-Probe-Url"
