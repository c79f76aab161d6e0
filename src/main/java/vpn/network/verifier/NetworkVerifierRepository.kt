/*
 * Classifies the network in two probe rounds and maps which groups answered to a
 * NetworkVerifierResult. verify chooses the second round's groups from the outcome of the first.
 * probe resolves steps to URLs and runs isReachable on all of them concurrently. isReachable sends
 * one request built by the mapper through api's client.
 */
package vpn.network.verifier

import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.http.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import vpn.network.verifier.config.NetworkVerifierConfig
import vpn.network.verifier.config.NetworkVerifierConfigRepository
import vpn.network.verifier.config.NetworkVerifierGroup
import vpn.network.verifier.config.NetworkVerifierHttpMethod
import vpn.network.verifier.config.NetworkVerifierHttpRequestConfig

/**
 * Runs the connectivity check of remote config `connectivity_check_config`: each entry of `steps`
 * names a group, and `variables` holds that group's URL. Phase 1 probes A (the open internet) and
 * B (whitelisted hosts); phase 2 probes C (the VPN backend) on an open network, or D (the
 * whitelisted backend) and STORAGE on a whitelisted one.
 */
class NetworkVerifierRepository internal constructor(
    val api: NetworkVerifierApi,
    val configRepository: NetworkVerifierConfigRepository,
    internal val requestMapper: NetworkVerifierHttpRequestMapper,
) {
    suspend fun verify(): NetworkVerifierResult? {
        // Null only when no config exists; past this point a result is always returned.
        val config = configRepository.getNetworkVerifierConfig() ?: return null
        val phase1 = probe(config, setOf(NetworkVerifierGroup.A, NetworkVerifierGroup.B), config.phase1TimeoutMs)
        // When A answered, B's outcome is ignored and only C is probed.
        if (NetworkVerifierGroup.A in phase1) {
            val phase2 = probe(config, setOf(NetworkVerifierGroup.C), config.phase2TimeoutMs)
            return if (NetworkVerifierGroup.C in phase2) NetworkVerifierResult.RegularInternetAvailable
            else NetworkVerifierResult.VpnnBackendUnavailable
        }
        if (NetworkVerifierGroup.B !in phase1) return NetworkVerifierResult.InternetUnavailable
        val phase2 = probe(config, setOf(NetworkVerifierGroup.D, NetworkVerifierGroup.STORAGE), config.phase2TimeoutMs)
        val backend = NetworkVerifierGroup.D in phase2
        val storage = NetworkVerifierGroup.STORAGE in phase2
        // For D answered and STORAGE not, backend is true and storage false, giving
        // WhitelistStorageUnavailable.
        return when {
            backend && storage -> NetworkVerifierResult.WhitelistInternetAvailable
            storage -> NetworkVerifierResult.WhitelistBackendUnavailable
            backend -> NetworkVerifierResult.WhitelistStorageUnavailable
            else -> NetworkVerifierResult.WhitelistDegraded
        }
    }

    /** Probes the listed steps of [groups] at once; returns the groups that answered in time. */
    private suspend fun probe(
        config: NetworkVerifierConfig,
        groups: Set<NetworkVerifierGroup>,
        timeoutMs: Long,
    ): Set<NetworkVerifierGroup> = coroutineScope {
        // Steps whose name equals no group name, whose group is not asked for, or that have no URL
        // in variables are dropped. A null group is never in groups, so the !! below holds.
        val steps = config.steps.mapNotNull { step ->
            val group = NetworkVerifierGroup.entries.firstOrNull { it.name == step }
            val url = config.variables[step]
            if (group in groups && url != null) group!! to url else null
        }
        steps.map { (group, url) ->
            async {
                val request = NetworkVerifierHttpRequestConfig(url, NetworkVerifierHttpMethod.GET, timeoutMs = timeoutMs)
                // A probe that times out or fails gives null, so its group is left out; toSet
                // merges a group listed twice.
                group.takeIf { withTimeoutOrNull(timeoutMs) { isReachable(request) } == true }
            }
        }.awaitAll().filterNotNull().toSet()
    }

    /**
     * Any exception, from mapping or from the network, becomes false.
     */
    private suspend fun isReachable(config: NetworkVerifierHttpRequestConfig): Boolean = runCatching {
        val request = requestMapper.map(config)
        val response = api.httpClient.request(request.url) {
            method = request.method
            headers { request.headers.forEach { (name, value) -> append(name, value) } }
            timeout { requestTimeoutMillis = request.timeoutMs }
        }
        // With acceptAnyStatus, any response, such as a 404, counts as reachable; otherwise only a
        // 2xx status does.
        request.acceptAnyStatus || response.status.isSuccess()
    }.getOrDefault(false)
}
