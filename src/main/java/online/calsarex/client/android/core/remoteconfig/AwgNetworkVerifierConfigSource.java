/*
 * Bundles a remote-config reader with a data-store repository as one immutable pair. It does no
 * work itself and only exposes both through public final fields set once in the constructor.
 */
package online.calsarex.client.android.core.remoteconfig;

import awg.share.data_store.DataStoreRepository;
import awg.share.remoteconfig.RemoteConfigInterface;

public final class AwgNetworkVerifierConfigSource {

    public final RemoteConfigInterface remoteConfig;
    public final DataStoreRepository dataStore;

    public AwgNetworkVerifierConfigSource(
            RemoteConfigInterface remoteConfig,
            DataStoreRepository dataStore
    ) {
        this.remoteConfig = remoteConfig;
        this.dataStore = dataStore;
    }
}
