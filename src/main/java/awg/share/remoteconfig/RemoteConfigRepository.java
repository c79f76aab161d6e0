/*
 * Thin wrapper that reads the whitelist alert switch and its URL from remote config by fixed keys.
 */
package awg.share.remoteconfig;

public final class RemoteConfigRepository {
    public final RemoteConfigInterface remoteConfig;

    public RemoteConfigRepository(RemoteConfigInterface remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public boolean isWhitelistAlertEnabled() {
        return remoteConfig.getBoolean("is_whitelist_alert_enabled");
    }

    /**
     * The string is returned exactly as remote config gives it, with no default and no check
     * against the enabled flag.
     */
    public String getWhitelistAlertUrl() {
        return remoteConfig.getString("whitelist_alert_url");
    }
}
