package awg.share.remoteconfig;

/**
 * Keeps the remote config source it is given.
 */
public final class RemoteConfigRepository {
    public final RemoteConfigInterface remoteConfig;

    public RemoteConfigRepository(RemoteConfigInterface remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
