/*
 * Asks the change-server API to switch the user's server and checks whether a switch is currently
 * allowed. Both calls first build a key type and country from stored settings and remote config,
 * then unwrap the `data` field of the response envelope into a DTO. `changeServer` returns errors
 * inside a `Result`, while `isChangeServerAvailable` turns any error into `false`. `clearServerIp`
 * only touches the stored peer address.
 */
package online.calsarex.client.android.changeserver.domain

import awg.feature.changeserver.data.ChangeServerApi
import online.calsarex.client.android.changeserver.data.model.ChangeServerDTO
import online.calsarex.client.android.changeserver.data.model.CheckChangeServerDTO
import awg.network.ApiException
import awg.network.Mapper
import awg.network.MappingException
import awg.network.NetworkCodeException
import awg.network.ResponseBody
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.PeerAddress
import awg.share.remoteconfig.ConnectionsConfigMapper
import awg.share.remoteconfig.RemoteConfigRepository
import awg.share.remoteconfig.models.ConnectionConfigDTO

import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import online.calsarex.client.android.core.auth.AuthFacadeImpl

import vpn.core.FirebaseLogger
import vpn.util.splitPathAndQueryParams

class ChangeServerUseCaseImpl(
    private val api: ChangeServerApi,
    private val repo: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    private val config: RemoteConfigRepository,
    private val apiMapper: Mapper,
    private val configMapper: ConnectionsConfigMapper
) {

    /**
     * Runs on the IO dispatcher. `getQueryParams` runs before any `try`, so its exceptions reach
     * the caller unwrapped. A missing session gives a failed `Result` without a request. The outer
     * catch wraps any `Throwable` from the request itself.
     */
    suspend fun changeServer(): Result<ChangeServerDTO> = withContext(Dispatchers.IO) {
        val queryParams = getQueryParams()
        val session = authFacade.getSession()
            ?: return@withContext Result.failure(Exception("missing auth session"))
        try {
            val response = api.changeServer(
                session.sessionKey,
                queryParams.keyType,
                queryParams.country,
            )
            try {
                // The return value is ignored, so decoding of a non-2xx response stops only if
                // this call throws.
                if (response.status.value !in 200..299) apiMapper.mapErrorCodeResponse(response)
                val envelope = response.call.bodyNullable(typeInfo<ResponseBody>()) as ResponseBody
                // The envelope's `data` is turned back into text with `toString()` and decoded a
                // second time as the target DTO.
                Result.success(apiMapper.decoder.decodeFromString<ChangeServerDTO>(envelope.data.toString()))
            } catch (e: ApiException) {
                Result.failure(e)
            } catch (e: MappingException) {
                Result.failure(e)
            } catch (e: NetworkCodeException) {
                Result.failure(e)
            } catch (e: Exception) {
                val params = mapOf("url" to response.request.url.toString())
                val responseText = response.bodyAsText()
                FirebaseLogger.log(e, params, responseText)
                e.message

                Result.failure(MappingException())
            }

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun clearServerIp() {
        // Does nothing when no peer address is stored; otherwise keeps `clientIP` and clears only
        // `serverIP`.
        repo.getPeerAddress()?.apply {
            repo.savePeerAddress(
                PeerAddress(
                    clientIP = clientIP,
                    serverIP = null
                )
            )
        }
    }

    /**
     * The stored proxy type index selects an entry in the remote-config connection list. An index
     * past the list's end throws. The key type comes from that entry's `key_type` query parameter
     * and is empty when the parameter is absent.
     */
    private suspend fun getQueryParams(): Params {
        val selectedProtocolIndex = repo.getSelectedProxyTypeIndex()
        val configString = config.remoteConfig.getString("vpn_connections_android")
        val connections = configMapper.json.decodeFromString<List<ConnectionConfigDTO>>(
            configString
        )
        val keyType =
            connections[selectedProtocolIndex].relativePath.splitPathAndQueryParams().second["key_type"]
                ?: ""
        val country = repo.getSavedCountryCode()

        return Params(
            keyType,
            country,
        )
    }

    private data class Params(
        val keyType: String,
        val country: String,
    )

    /**
     * Returns `false` when no request id is stored or when the request or decoding fails. The
     * inner block rethrows the known exception types and replaces others with `MappingException`
     * after logging; both `getOrElse` calls then map those errors to `false`.
     */
    suspend fun isChangeServerAvailable(): Boolean {
        val queryParams = getQueryParams()
        val requestId = authFacade.dataStoreRepository.getRequestId() ?: return false

        return kotlin.runCatching {
            val response = api.checkChangeServer(requestId, queryParams.keyType, queryParams.country)

            return@runCatching runCatching {
                try {
                    if (response.status.value !in 200..299) apiMapper.mapErrorCodeResponse(response)
                    val envelope = response.call.bodyNullable(typeInfo<ResponseBody>()) as ResponseBody
                    apiMapper.decoder.decodeFromString<CheckChangeServerDTO>(envelope.data.toString()).isAvailable
                } catch (e: ApiException) {
                    throw e
                } catch (e: MappingException) {
                    throw e
                } catch (e: NetworkCodeException) {
                    throw e
                } catch (e: Exception) {
                    val params = mapOf("url" to response.request.url.toString())
                    val responseText = response.bodyAsText()
                    FirebaseLogger.log(e, params, responseText)
                    e.message
                    throw MappingException()
                }
            }.getOrElse {
                false
            }

        }.getOrElse {
            false
        }
    }

}
