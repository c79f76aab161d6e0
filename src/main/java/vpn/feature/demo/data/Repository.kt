/*
 * Fetches geo-IP data through the api and decodes it into a Result of GeoIpResponse. A non-2xx
 * status goes to the mapper's error-code handling. Otherwise the envelope's data field is decoded
 * with the mapper's decoder.
 */
package vpn.feature.demo.data

import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import vpn.core.FirebaseLogger
import vpn.feature.demo.data.model.GeoIpResponse

class Repository(
    val api: Api,
    val apiMapper: Mapper
) {
    suspend fun getGeoIp(): Result<GeoIpResponse> {
        // A request that throws returns a failure at once, before any status or body handling.
        val response = runCatching { api.getGeoIp() }.getOrElse { return Result.failure(it) }
        return runCatching {
            val mapper = apiMapper
            try {
                // For a status such as 404, the mapper's error handler runs first; if it returns
                // without throwing, body decoding still proceeds.
                if (response.status.value !in 200..299) {
                    mapper.mapErrorCodeResponse(response)
                }
                val body = response.body<ResponseBody>()
                mapper.decoder.decodeFromString(GeoIpResponse.serializer(), body.data.toString())
            } catch (e: ApiException) {
                throw e
            } catch (e: MappingException) {
                throw e
            } catch (e: NetworkCodeException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is logged with the request url and raw body, then reported as a mapping error
                FirebaseLogger.log(
                    e,
                    mapOf("url" to response.request.url.toString()),
                    response.bodyAsText(Charsets.UTF_8)
                )
                e.message
                throw MappingException()
            }
        }
    }
}
