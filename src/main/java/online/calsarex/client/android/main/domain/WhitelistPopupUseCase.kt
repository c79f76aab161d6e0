/*
 * Gates the whitelist popup on a stored last-shown time and a remote-config interval.
 */
package online.calsarex.client.android.main.domain

import awg.share.data_store.DataStoreRepository
import awg.share.remoteconfig.RemoteConfigRepository
import java.util.concurrent.TimeUnit

class WhitelistPopupUseCase(
    val remoteConfig: RemoteConfigRepository,
    val dataStore: DataStoreRepository,
) {
    // The popup may be shown unless it was already shown within the configured interval.
    suspend fun couldShow(): Boolean {
        val timeout = TimeUnit.MINUTES.toMillis(
            remoteConfig.remoteConfig.getLong("whitelist_alert_foreground_interval_minutes")
        )
        val lastShown = dataStore.getWhitelistPopupShownTime()
        val currentTime = System.currentTimeMillis()

        // Zero means never shown, and a last-shown time in the future also allows showing. E.g.
        // 30-minute interval, shown 10 minutes ago: 600000 < 1800000 ms, so false.
        return !(lastShown != 0L && currentTime >= lastShown && (currentTime - lastShown) < timeout)
    }
}
