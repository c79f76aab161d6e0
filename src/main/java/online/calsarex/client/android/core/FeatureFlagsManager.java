/*
 * Keeps the FirebaseRemoteConfig handed in at construction and exposes it through the public
 * config field.
 */
package online.calsarex.client.android.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FeatureFlagsManager {
    public final FirebaseRemoteConfig config;

    public FeatureFlagsManager(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }
}
