/*
 * Keeps the collaborators given to its constructor in public final fields: the active app config
 * provider, the remote config repository, the static remote config override policy and the static
 * JSON remote config source. Code holding this object reaches all four through it.
 */
package online.calsarex.client.android.core;

import awg.share.product.config.KnownProducts;

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource;
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy;

public final class BaseUrlRepositoryImpl {

    public final ActiveAppConfigProvider activeAppConfigProvider;
    public final RemoteConfigRepository configRepository;
    public final StaticRemoteConfigOverridePolicy staticRemoteConfigOverridePolicy;
    public final StaticJsonRemoteConfigSource staticJsonRemoteConfigSource;

    public BaseUrlRepositoryImpl(ActiveAppConfigProvider activeAppConfigProvider, RemoteConfigRepository remoteConfigRepository, StaticRemoteConfigOverridePolicy staticRemoteConfigOverridePolicy, StaticJsonRemoteConfigSource staticJsonRemoteConfigSource, KnownProducts knownProducts) {
        this.activeAppConfigProvider = activeAppConfigProvider;
        // Stored as configRepository, not under the parameter's name remoteConfigRepository.
        this.configRepository = remoteConfigRepository;
        this.staticRemoteConfigOverridePolicy = staticRemoteConfigOverridePolicy;
        this.staticJsonRemoteConfigSource = staticJsonRemoteConfigSource;
    }
}
