/*
 * Fetches a VLESS tunnel config for the segment chosen from the remote VPN list. execute resolves
 * the segment, picks the signed-in or anonymous relative path, splits it into path and query, and
 * returns the API's result unchanged. A missing segment or path yields Failure before any request.
 */
package online.calsarex.client.android.vlesskey.domain

import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.uikit.view.Segment
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import vpn.util.splitPathAndQueryParams

class VlessKeyUseCase(
    val api: VlessKeyApi,
    val authFacade: AuthFacadeImpl,
    val remoteConfig: RemoteConfigRepository,
    val dataStore: DataStoreRepository
) {
    suspend fun execute(): VlessKeyResult {
        val segment = selectedSegment()
            ?: return VlessKeyResult.Failure("vless segment is not configured")

        val session = authFacade.getSession()
        val publicRequestId = session?.sessionKey
        // Signed-in users get their own config; otherwise the anonymous path is used
        return if (publicRequestId != null) {
            val relativePath = segment.relativePathVless
                ?: return VlessKeyResult.Failure("vless relative_path_vless is missing")
            val (path, baseQuery) = relativePath.splitPathAndQueryParams()
            // The session key is added as public_request_id over the path's own query, overwriting
            // any parameter of that name already present.
            val query = baseQuery.toMutableMap().apply {
                this["public_request_id"] = publicRequestId
            }
            api.downloadVlessConfig(path, query)
        } else {
            val relativePath = segment.anonymousRelativePathVless
                ?: return VlessKeyResult.Failure("vless anonymous_relative_path_vless is missing")
            val (path, query) = relativePath.splitPathAndQueryParams()
            api.downloadVlessConfig(path, query)
        }
    }

    suspend fun selectedSegment(): Segment? {
        val segments = remoteConfig.getVpnList()
        if (segments.isEmpty()) return null
        // The empty check above keeps coerceIn's range valid; with three segments, a stored 5
        // selects index 2 and -1 selects index 0.
        val selectedIndex = dataStore.getSelectedProxyTypeIndex().coerceIn(0, segments.lastIndex)
        return segments[selectedIndex]
    }
}
