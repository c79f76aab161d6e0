/*
 * Fetches the country list through MainApi as a Result. On success, the data field of the
 * ResponseBody envelope is turned back into text and decoded into GetCountryListResponse. A failed
 * call, an error status or a decode error gives a failure. Known network exceptions pass through
 * as they are. Any other exception is logged with the request URL and raw body, then rewrapped as
 * MappingException.
 */
package online.calsarex.client.android.main.data

import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.isSuccess

import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.data.model.GetCountryListResponse

import vpn.core.FirebaseLogger

class CountryServerDataSource(
    private val api: MainApi,
    private val apiMapper: Mapper,
) {
    suspend fun getCountryList(): Result<GetCountryListResponse> = runCatching {
        api.getCountryList()
    }.mapCatching { response: HttpResponse ->
        try {
            if (!response.status.isSuccess()) {
                // If this returns instead of throwing, the IllegalStateException below falls into
                // the generic branch and comes out as MappingException.
                apiMapper.mapErrorCodeResponse(response)

                // Needed just to make kotlin compiler happy
                throw IllegalStateException()
            }

            apiMapper.decoder.decodeFromString(
                GetCountryListResponse.serializer(),
                response.body<ResponseBody>().data.toString()
            )
        } catch (e: ApiException) {
            // Rethrown here so these types leave unlogged and unwrapped rather than reaching the
            // generic branch.
            throw e
        } catch (e: MappingException) {
            throw e
        } catch (e: NetworkCodeException) {
            throw e
        } catch (e: Exception) {
            FirebaseLogger.log(
                e,
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText()
            )
            throw MappingException(e.message)
        }
    }
}
