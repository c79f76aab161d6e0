package awg.share.remoteconfig;

/**
 * Remote config values by key, from Firebase or from a product's static config.
 */
public interface RemoteConfigInterface {
    String getString(String key);

    boolean getBoolean(String key);

    long getLong(String key);
}
