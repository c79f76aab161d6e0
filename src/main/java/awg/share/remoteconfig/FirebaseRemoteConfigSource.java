/*
 * Implements RemoteConfigInterface by passing each lookup straight to the wrapped
 * FirebaseRemoteConfig, with no caching or defaults of its own.
 */
package awg.share.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads every key from Firebase Remote Config.
 */
public final class FirebaseRemoteConfigSource implements RemoteConfigInterface {
    /**
     * Holds the instance given to the constructor.
     */
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseRemoteConfigSource(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return remoteConfig.getLong(key);
    }
}
