/*
 * Posts a GetInviteLinkRequest as JSON to the invite-link endpoint and returns the raw
 * HttpResponse, leaving status checks and parsing to the caller.
 */
package online.calsarex.client.android.profile.data

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import online.calsarex.client.android.profile.data.model.GetInviteLinkRequest

class ReferralProgramApi(
    private val endpoint: Endpoint,
    private val httpClient: HttpClient
) {
    suspend fun getInviteLink(body: GetInviteLinkRequest): HttpResponse {
        // A slash is inserted after baseUrl, so a baseUrl ending in a slash yields a double slash.
        val urlString = "${endpoint.baseUrl}/client-api/v1/invites/get-invite-link"
        return httpClient.post() {
            method = HttpMethod.Post
            url(urlString)
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}
