/*
 * Decides which update prompt, if any, to show for the running app version. It reads a JSON object
 * from remote config and decodes it. It then checks the current version against the required
 * version first, and only then against the available one. An available update is throttled using
 * the version and time of the last prompt kept in the data store, and those are rewritten only
 * when an Available result is returned.
 */
package online.calsarex.client.android.update.domain

import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.update.data.UpdateDataModel
import vpn.util.isCurrentVersionLower

class StartUpdateUseCase(
    val remoteConfigRepository: RemoteConfigRepository,
    val dataStoreRepository: DataStoreRepository,
    val languageStore: LanguageStore,
) {
    suspend fun getUpdateData(currentVersion: String): UpdateData {
        val now = System.currentTimeMillis()

        // Any failure to read or decode the config becomes null, which yields UpdateData.None
        // below instead of an exception.
        val updateDataModel =
            try {
                val json =
                    remoteConfigRepository.remoteConfig.getString("update_config_android")

                remoteConfigRepository.json.decodeFromString<UpdateDataModel>(json)
            } catch (e: Exception) {
                null
            }

        val lastNotifiedVersion =
            dataStoreRepository.getLastAvailableUpdateVersion()

        val language =
            languageStore.getLanguage()

        val lastNotificationTime =
            dataStoreRepository.getLastAvailableUpdateAt()

        val updateData: UpdateData =
            updateDataModel?.let { model ->
                val requiredVersion =
                    model.requiredVersion

                val requiredUrl =
                    model.requiredDownloadUrl

                // This check comes first, so an outdated app gets Required with no throttling and
                // nothing saved to the data store.
                if (currentVersion.isCurrentVersionLower(requiredVersion)) {
                    UpdateData.Required(
                        message = languageStore.getLocalizedString(model.requiredUpdateLocalizedText),
                        downloadUrl = requiredUrl,
                    )
                } else {
                    val availableVersion =
                        model.availableVersion

                    val availableUrl =
                        model.availableDownloadUrl

                    // The same available version is offered again only after a day has passed
                    val shouldNotify =
                        currentVersion.isCurrentVersionLower(availableVersion) &&
                                (availableVersion != lastNotifiedVersion ||
                                        now - lastNotificationTime >= 24 * 60 * 60 * 1000)

                    // For example, if version 1.4 was last offered 20 hours ago, this is false; it
                    // becomes true after 24 hours, or once the config names a different version.
                    if (shouldNotify) {
                        UpdateData.Available(
                            message = languageStore.getLocalizedString(model.availableUpdateLocalizedText),
                            downloadUrl = availableUrl,
                        )
                    } else {
                        UpdateData.None
                    }
                }

            } ?: UpdateData.None

        // The one-day check on the next call reads the version and time saved here; None and
        // Required leave the stored values untouched.
        if (updateData is UpdateData.Available) {
            dataStoreRepository.saveLastAvailableUpdate(
                updateDataModel?.availableVersion.orEmpty(),
                now,
            )
        }

        return updateData
    }
}
