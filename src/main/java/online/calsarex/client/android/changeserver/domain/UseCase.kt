/*
 * Handles changing the VPN server: one method drops the stored server address, one sends a change
 * request by POST, and one asks for its status by GET. Both network methods build the request from
 * the type key picked from the remote config VPN list by the stored selected index, plus the
 * stored login's public request id. A non-success status goes through mapErrorResponse; otherwise
 * the response's data field is decoded into the typed result. Each call reads the repositories
 * again.
 */
package online.calsarex.client.android.changeserver.domain

import androidx.datastore.preferences.core.edit
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import online.calsarex.client.android.changeserver.data.Api
import online.calsarex.client.android.changeserver.data.model.ChangeServerDTO
import online.calsarex.client.android.changeserver.data.model.ChangeServerRequest
import online.calsarex.client.android.changeserver.data.model.CheckChangeServerDTO
import online.calsarex.client.android.core.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.network.ResponseBody
import online.calsarex.client.android.network.mapErrorResponse
import online.calsarex.client.android.network.safeMapResponseDecoder
import online.calsarex.client.android.support.PeerAddress

class UseCase(
    val api: Api,
    val repo: DataStoreRepository,
    val config: RemoteConfigRepository,
) {
    /**
     * Does nothing when no peer address is stored; otherwise writes back a copy with only the
     * client IP.
     */
    suspend fun clearServerIp() {
        val peer = repo.getPeerAddress() ?: return
        val clientIP = peer.clientIP
        // keep only the client IP, the second part is cleared
        val newPeer = PeerAddress(clientIP, null)
        // The write runs inside a DataStore edit, so setServerIp gets the mutable preferences for
        // that transaction.
        repo.dataStore.edit { repo.setServerIp(newPeer, it) }
    }

    suspend fun changeServer(): NetworkResult<ChangeServerDTO> {
        // The list lookup, the !! on login data and the request itself all run before the try, so
        // an out-of-range index, missing login or transport exception reaches the caller instead
        // of becoming a Failure.
        val curVpnType = config.getVpnList()[repo.getSelectedTypeIndex()]
        val type = curVpnType.typeKey
        val loginData = repo.getLoginData()
        val prID = loginData!!.publicRequestId
        val url = api.endpoints.changeServer
        val httpClient = api.httpClient
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(ChangeServerRequest(prID, type))
        }

        // The decoder is set up by safeMapResponseDecoder and is used only for the inner data
        // payload, not the outer envelope.
        val json = Json(builderAction = safeMapResponseDecoder)
        try {
            if (!response.status.isSuccess()) return response.mapErrorResponse()
            val decodeResponseJson = response.body<ResponseBody>()
            // The envelope's data is turned back into text so it can be decoded into the specific
            // DTO type.
            val stringData = decodeResponseJson.data.toString()
            val result = json.decodeFromString(ChangeServerDTO.serializer(), stringData)
            return NetworkResult.Success(result)
        } catch (e: Exception) {
            // any error becomes a generic failure
            return NetworkResult.Failure(999, "network request fail")
        }
    }

    /**
     * Same flow as changeServer, but the id and type go as query parameters on a GET.
     */
    suspend fun checkChangeServer(): NetworkResult<CheckChangeServerDTO> {
        val curVpnType = config.getVpnList()[repo.getSelectedTypeIndex()]
        val type = curVpnType.typeKey
        val loginData = repo.getLoginData()
        val prID = loginData!!.publicRequestId
        val url = api.endpoints.checkChangeServer
        val httpClient = api.httpClient
        val response = httpClient.get(url) {
            parameter("public_request_id", prID)
            parameter("key_type", type)
        }

        val json = Json(builderAction = safeMapResponseDecoder)
        try {
            if (!response.status.isSuccess()) return response.mapErrorResponse()
            val decodeResponseJson = response.body<ResponseBody>()
            val stringData = decodeResponseJson.data.toString()
            val result = json.decodeFromString(CheckChangeServerDTO.serializer(), stringData)
            return NetworkResult.Success(result)
        } catch (e: Exception) {
            // any error becomes a generic failure
            return NetworkResult.Failure(999, "network request fail")
        }
    }
}
