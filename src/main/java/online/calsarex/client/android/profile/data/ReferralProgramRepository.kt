/*
 * Requests a referral invite link for a phone number and returns it as a Result. The call runs
 * inside runCatching, then mapCatching checks the status, reads the response envelope and decodes
 * its data field, so any exception becomes a failed Result.
 */
package online.calsarex.client.android.profile.data

import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlin.text.Charsets
import online.calsarex.client.android.profile.data.model.GetInviteLinkRequest
import online.calsarex.client.android.profile.data.model.GetInviteLinkResponse
import vpn.core.FirebaseLogger

class ReferralProgramRepository(
    private val referralProgramApi: ReferralProgramApi,
    private val apiMapper: Mapper,
) {
    suspend fun getInviteLink(phone: String): Result<GetInviteLinkResponse> = runCatching {
        referralProgramApi.getInviteLink(
            GetInviteLinkRequest(
                phone
            )
        )
    }.mapCatching { response ->
        try {
            // For statuses outside 200..299, such as 404, the mapper handles the response before
            // the body is read.
            if (response.status.value !in 200 until 300) {
                apiMapper.mapErrorCodeResponse(response)
            }
            val body = response.call.body<ResponseBody>()
            // The envelope's data is turned back into text with toString and decoded again as
            // GetInviteLinkResponse.
            apiMapper.decoder.decodeFromString(
                GetInviteLinkResponse.serializer(),
                body.data.toString(),
            )
        } catch (e: ApiException) {
            // Known API, mapping and network-code exceptions are rethrown unchanged, so they reach
            // the Result without being logged.
            throw e
        } catch (e: MappingException) {
            throw e
        } catch (e: NetworkCodeException) {
            throw e
        } catch (e: Exception) {
            // Unexpected failure: report the request URL and raw body before signalling a mapping error
            FirebaseLogger.log(
                e,
                mapOf("url" to response.request.url.toString()),
                response.bodyAsText(Charsets.UTF_8),
            )
            e.message
            // Any other exception is logged and then replaced by a bare MappingException.
            throw MappingException()
        }
    }
}
