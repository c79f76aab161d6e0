/*
 * Requests a key rebind from the API and maps the reply to a config.
 */
package online.calsarex.client.android.keyrebind.data

import awg.network.ConfigResponse
import awg.network.Mapper

class KeyRebindRepository(
    private val api: Api,
    private val mapper: Mapper,
) {
    suspend fun rebindKey(requestId: String): Result<ConfigResponse> {
        // Any throw from the call or the mapping becomes a failed Result.
        return runCatching {
            mapper.mapConfigResponse(api.rebindKey(requestId))
        }
    }
}
