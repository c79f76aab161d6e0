/*
 * Returns a persistent device id. A stored id is reused; otherwise one is derived from ANDROID_ID
 * and saved, so later calls return it.
 */
package online.calsarex.client.android.core

import android.content.Context
import android.provider.Settings
import awg.share.data_store.DataStoreRepository

import java.util.UUID

class DeviceIdRepositoryImpl(
    private val dataStore: DataStoreRepository,
    private val context: Context,
) {
    suspend fun getDeviceId(): String {
        dataStore.getDeviceId()?.let { return it }

        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // A null, empty or BAD_ID value gets a random UUID; otherwise the name-based UUID gives
        // the same result for the same ANDROID_ID.
        val newDeviceId = if (androidId.isNullOrEmpty() || androidId == BAD_ID) {
            UUID.randomUUID().toString()
        } else {
            UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        }

        dataStore.setDeviceId(newDeviceId)

        return newDeviceId
    }

    companion object {
        private const val BAD_ID = "9774d56d682e549c"
    }
}
