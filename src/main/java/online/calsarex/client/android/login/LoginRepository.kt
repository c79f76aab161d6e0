/*
 * Wraps the login endpoints of LoginApi so that each public suspend method returns a Kotlin Result
 * holding a decoded payload. Inputs are trimmed and checked first, then the API is called inside
 * runCatching, and the HTTP response is turned into a payload inside mapCatching. For that, the
 * status is checked, the envelope's data field is re-serialized to text and decoded with the
 * mapper's decoder. The three known exception types pass through unchanged. Any other failure is
 * logged with the request URL and raw body and replaced by a MappingException.
 */
package online.calsarex.client.android.login

import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody

import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.isSuccess

import kotlinx.serialization.decodeFromString

import vpn.core.FirebaseLogger

class LoginRepository(
    private val api: LoginApi,
    private val apiMapper: Mapper,
) {
    // Input validation runs outside the Result wrapping, so blank values throw to the caller.
    suspend fun requestEmailVerification(email: String, hlCode: String?) = run {
        val normalizedEmail = normalizeRequiredValue(value = email, fieldName = "Email").lowercase()
        // The invite code is optional: null, "" or "   " all become null, and " AB1 " becomes
        // "AB1". Unlike the email, its case is kept.
        val normalizedHlCode = hlCode?.trim()?.takeIf { it.isNotEmpty() }
        val request = SendEmailRequest(email = normalizedEmail, inviteCode = normalizedHlCode)

        // runCatching turns a failed API call into a failed Result. mapCatching does the same for
        // anything thrown while mapping, so every rethrow below ends up inside the Result rather
        // than reaching the caller.
        runCatching { api.requestEmailVerification(request = request) }.mapCatching { response ->
            try {
                // Runs before the body is read, so error statuses reach the mapper before any
                // decoding is attempted.
                if (!response.status.isSuccess()) apiMapper.mapErrorCodeResponse(response)

                // The envelope's data carries the public request id of the account being verified.
                val responseMapped = response.body<ResponseBody>().data.toString()
                // Decoding the re-serialized data text with the mapper's decoder applies that
                // decoder's configuration to the inner payload only.
                apiMapper.decoder.decodeFromString<SendEmailResponse>(responseMapped)
            } catch (ex: ApiException) {
                // Each known type is caught and rethrown so that the generic Exception branch
                // below does not log it or replace it with a plain MappingException.
                throw ex
            } catch (ex: MappingException) {
                throw ex
            } catch (ex: NetworkCodeException) {
                throw ex
            } catch (ex: Exception) {
                // The request URL is the only context sent to the logger, along with the raw
                // response text read below.
                val bodyData = mapOf("url" to response.request.url.toString())
                val message = response.bodyAsText()
                FirebaseLogger.log(ex, bodyData, message)
                // The new exception does not carry the original cause, so callers can only tell
                // that mapping failed.
                throw MappingException()
            }
        }
    }

    suspend fun checkEmailOtp(email: String, otpCode: String) = run {
        val normalizedEmail = normalizeRequiredValue(value = email, fieldName = "Email").lowercase()
        // The OTP is trimmed but, unlike the email, not lowercased.
        val normalizedOtpCode = normalizeRequiredValue(value = otpCode, fieldName = "OTP code")
        val request = SendCodeRequest(email = normalizedEmail, code = normalizedOtpCode)

        runCatching { api.checkEmailOtp(request = request) }.mapCatching { response ->
            try {
                if (!response.status.isSuccess()) apiMapper.mapErrorCodeResponse(response)

                val responseMapped = response.body<ResponseBody>().data.toString()
                // Only the request part of the decoded LoginResponseData is returned.
                apiMapper.decoder.decodeFromString<LoginResponseData>(responseMapped).request
            } catch (ex: ApiException) {
                throw ex
            } catch (ex: MappingException) {
                throw ex
            } catch (ex: NetworkCodeException) {
                throw ex
            } catch (ex: Exception) {
                val bodyData = mapOf("url" to response.request.url.toString())
                val message = response.bodyAsText()
                FirebaseLogger.log(ex, bodyData, message)
                throw MappingException()
            }
        }
    }

    suspend fun getAccountData(publicId: String) = run {
        // The id is passed to the API as a parameter, not inside a request body.
        val normalizedPublicId = normalizeRequiredValue(value = publicId, fieldName = "Public request ID")

        runCatching { api.getAccountDataResponse(publicId = normalizedPublicId) }.mapCatching { response ->
            try {
                if (!response.status.isSuccess()) apiMapper.mapErrorCodeResponse(response)

                val responseMapped = response.body<ResponseBody>().data.toString()
                // Uses the same decoding as checkEmailOtp, so both methods yield the same request
                // type.
                apiMapper.decoder.decodeFromString<LoginResponseData>(responseMapped).request
            } catch (ex: ApiException) {
                throw ex
            } catch (ex: MappingException) {
                throw ex
            } catch (ex: NetworkCodeException) {
                throw ex
            } catch (ex: Exception) {
                val bodyData = mapOf("url" to response.request.url.toString())
                val message = response.bodyAsText()
                FirebaseLogger.log(ex, bodyData, message)
                throw MappingException()
            }
        }
    }

    /**
     * Takes no input, so there is no validation step and no run block; the QuickLoginCreateRequest
     * object itself is sent as the body. The result is only the quickLoginData part of the
     * response.
     */
    suspend fun createQuickLogin() =
        runCatching { api.createQuickLoginResponse(request = QuickLoginCreateRequest) }.mapCatching { response ->
            try {
                if (!response.status.isSuccess()) apiMapper.mapErrorCodeResponse(response)

                val responseMapped = response.body<ResponseBody>().data.toString()
                apiMapper.decoder.decodeFromString<QuickLoginCreateResponse>(responseMapped).quickLoginData
            } catch (ex: ApiException) {
                throw ex
            } catch (ex: MappingException) {
                throw ex
            } catch (ex: NetworkCodeException) {
                throw ex
            } catch (ex: Exception) {
                val bodyData = mapOf("url" to response.request.url.toString())
                val message = response.bodyAsText()
                FirebaseLogger.log(ex, bodyData, message)
                throw MappingException()
            }
        }

    suspend fun checkQuickLogin(quickCode: String) = run {
        // The quick code is trimmed, so " 1234 " is sent as "1234".
        val normalizedQuickCode = normalizeRequiredValue(value = quickCode, fieldName = "Quick login code")
        val request = QuickLoginCheckRequest(quickCode = normalizedQuickCode)

        runCatching { api.checkQuickLoginResponse(request = request) }.mapCatching { response ->
            try {
                if (!response.status.isSuccess()) apiMapper.mapErrorCodeResponse(response)

                val responseMapped = response.body<ResponseBody>().data.toString()
                apiMapper.decoder.decodeFromString<QuickLoginCheckResponse>(responseMapped).request
            } catch (ex: ApiException) {
                throw ex
            } catch (ex: MappingException) {
                throw ex
            } catch (ex: NetworkCodeException) {
                throw ex
            } catch (ex: Exception) {
                val bodyData = mapOf("url" to response.request.url.toString())
                val message = response.bodyAsText()
                FirebaseLogger.log(ex, bodyData, message)
                throw MappingException()
            }
        }
    }

    private companion object {
        /**
         * Trims the value and requires a non-empty result; otherwise it throws an
         * IllegalArgumentException whose message starts with fieldName, such as "OTP code must not
         * be blank".
         */
        fun normalizeRequiredValue(value: String, fieldName: String): String {
            val normalizedValue = value.trim()
            require(normalizedValue.isNotEmpty()) { "$fieldName must not be blank" }
            return normalizedValue
        }
    }
}
