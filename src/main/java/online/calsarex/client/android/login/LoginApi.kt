/*
 * Thin Ktor wrapper for the login backend. Each suspend method builds its URL from
 * endpoint.baseUrl plus a fixed client-api/v1 path and returns the raw HttpResponse, so callers
 * check the status and parse the body. POST methods send their request object with a JSON content
 * type, and the single GET passes its id as a query parameter.
 */
package online.calsarex.client.android.login

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class LoginApi(
    private val endpoint: Endpoint,
    private val httpClient: HttpClient,
) {

    suspend fun checkEmailOtp(request: SendCodeRequest): HttpResponse {
        return httpClient.post(endpoint.baseUrl + "/client-api/v1/check-email-otp") {
            // The JSON content type is set before setBody so the client's serializer encodes the
            // request object as JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    suspend fun getAccountDataResponse(publicId: String): HttpResponse {
        return httpClient.get(endpoint.baseUrl + "/client-api/v1/get-request") {

            // The id travels as the public_request_id query parameter because a GET carries no
            // body here.
            parameter("public_request_id", publicId)
        }
    }

    suspend fun checkQuickLoginResponse(request: QuickLoginCheckRequest): HttpResponse {
        return httpClient.post(endpoint.baseUrl + "/client-api/v1/check-quick-login") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    /**
     * Unlike the other POST methods, this request may be null, and it is handed to setBody
     * unchanged.
     */
    suspend fun createQuickLoginResponse(request: QuickLoginCreateRequest?): HttpResponse {
        return httpClient.post(endpoint.baseUrl + "/client-api/v1/create-quick-login") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }

    suspend fun requestEmailVerification(request: SendEmailRequest): HttpResponse {
        return httpClient.post(endpoint.baseUrl + "/client-api/v1/request-email-verification") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
    }
}
