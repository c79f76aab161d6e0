package online.calsarex.client.android.core.remoteconfig;

import awg.share.ScopedValueProvider;
import awg.share.remoteconfig.RemoteConfigInterface;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Merges Firebase and static sources.
 * Firebase-only keys always come from Firebase. Static-only keys come from the
 * static source while the static override is active. Any other key comes from the
 * static source when it holds that key and overrideKeys is empty or lists it,
 * otherwise from Firebase.
 */
public final class RemoteConfigProxy implements RemoteConfigInterface {

    public final RemoteConfigInterface firebaseSource;
    public final StaticJsonRemoteConfigSource staticSource;
    public final ScopedValueProvider isStaticOverrideActive;
    public final Set overrideKeys;
    public final Set firebaseOnlyKeys;
    public final Set staticOnlyKeys;

    public RemoteConfigProxy(
            RemoteConfigInterface firebaseSource,
            StaticJsonRemoteConfigSource staticSource,
            ScopedValueProvider isStaticOverrideActive
    ) {
        // These key sets are fixed at construction. A key in firebaseOnlyKeys never reaches the
        // override checks below.
        firebaseOnlyKeys = SetsKt.setOf("update_config_android");
        staticOnlyKeys = SetsKt.setOf("vpn_connections_android");
        this.firebaseSource = firebaseSource;
        this.staticSource = staticSource;
        this.isStaticOverrideActive = isStaticOverrideActive;
        // An empty overrideKeys lets every key the static source holds override Firebase.
        overrideKeys = SetsKt.emptySet();
    }

    public final boolean getBoolean(String key) {
        return resolveSource(key).getBoolean(key);
    }

    public final long getLong(String key) {
        return resolveSource(key).getLong(key);
    }

    public final String getString(String key) {
        return resolveSource(key).getString(key);
    }

    /**
     * Order matters: the Firebase-only check runs first, so a key placed in both sets would still
     * resolve to Firebase.
     */
    public final RemoteConfigInterface resolveSource(String key) {
        if (firebaseOnlyKeys.contains(key)) {
            return firebaseSource;
        }
        // The override flag is only evaluated for static-only keys. When it is false, such a key
        // falls through to the checks below and may still resolve to the static source.
        if (staticOnlyKeys.contains(key) && (Boolean) isStaticOverrideActive.invoke()) {
            return staticSource;
        }
        if (!staticSource.getEntries().containsKey(key)) {
            return firebaseSource;
        }
        if (!overrideKeys.isEmpty() && !overrideKeys.contains(key)) {
            return firebaseSource;
        }
        return staticSource;
    }
}
