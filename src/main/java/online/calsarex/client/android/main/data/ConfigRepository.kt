/*
 * Fetches a VPN config from MainApi for the given path and query, then maps it with Mapper into a
 * ConfigResponse. runCatching turns any exception from either step into a failed Result.
 */
package online.calsarex.client.android.main.data

import awg.network.ConfigResponse
import awg.network.Mapper
import javax.inject.Inject
import online.calsarex.client.android.main.MainApi

class ConfigRepository @Inject constructor(
    private val api: MainApi,
    private val mapper: Mapper
) {

    suspend fun getVpnConfig(
        path: String,
        query: Map<String, String>
    ): Result<ConfigResponse> = runCatching {

        api.getVpnConfig(
            path,
            query
        ).let {
            mapper.mapConfigResponse(it)
        }
    }
}
