/*
 * Publishes a remote key-value config into the shared StaticJsonRemoteConfigSource, backed by a
 * persisted cache. applyFor first asks the policy: if it declines, both the published entries and
 * the cache are emptied. Otherwise, cached entries saved under the current suffix are published at
 * once. A network load limited to 8 seconds then replaces them and rewrites the cache.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.share.product.config.AppConfig
import kotlinx.coroutines.withTimeoutOrNull

class LoadStaticRemoteConfigUseCase(
    private val appConfigRepository: AppConfigRepository,
    private val staticJsonRemoteConfigSource: StaticJsonRemoteConfigSource,
    private val staticRemoteConfigOverridePolicy: StaticRemoteConfigOverridePolicy,
    private val staticConfigCache: StaticConfigCacheImpl,
) {
    suspend fun applyFor(config: AppConfig) {
        if (!staticRemoteConfigOverridePolicy.shouldApply(config)) {
            staticJsonRemoteConfigSource.entries = emptyMap()
            staticConfigCache.clear()
            return
        }

        val suffix = config.product.supportPaths.configSuffix
        // Because the cache is checked against the suffix, entries saved for another product's
        // suffix are never published.
        staticConfigCache.read(suffix)?.let { cached ->
            staticJsonRemoteConfigSource.entries = cached.toMap()
        }

        val fresh =
            withTimeoutOrNull(REMOTE_CONFIG_TIMEOUT_MILLIS) {
                appConfigRepository
                    .loadConfig(config.product.supportPaths)
                    .getOrNull()
            } ?: return

        staticJsonRemoteConfigSource.entries = fresh.toMap()
        staticConfigCache.write(configSuffix = suffix, entries = fresh)
    }

    private companion object {
        const val REMOTE_CONFIG_TIMEOUT_MILLIS = 8_000L
    }
}
