/*
 * Stores login, peer, device and startup settings as strings in a Preferences DataStore and reads
 * them back as typed values. Each getter reads one snapshot of the data flow with first(), so it
 * waits until the store has loaded and does not see later changes. Login data and the peer address
 * are stored as JSON and decoded with a lenient Json instance. Cleared entries are written as
 * empty strings, and the getters treat these the same as absent keys by returning null.
 */
package online.calsarex.client.android.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import online.calsarex.client.android.support.PeerAddress

class DataStoreRepository(val dataStore: DataStore<Preferences>) {
    val loginDataKey = stringPreferencesKey("loginData")
    val peerKey = stringPreferencesKey("peer")
    val deviceIdKey = stringPreferencesKey("deviceID")
    val selectedProxyingType = stringPreferencesKey("selectedProxyingType")
    val firstStartKey = stringPreferencesKey("isFirstStart")
    val requestIdKey = stringPreferencesKey("publicRequestId")
    /**
     * Used only for decoding and ignores unknown keys, while saveLoginData encodes with the
     * default Json instance.
     */
    val decoder = Json { ignoreUnknownKeys = true }

    suspend fun saveLoginData(info: LoginInfo) {
        // Each edit commits on its own, so the JSON and the request id are written in two separate
        // transactions.
        dataStore.edit { settings ->
            settings[loginDataKey] = Json.encodeToString(LoginInfo.serializer(), info)
        }
        dataStore.edit { settings ->
            settings[requestIdKey] = info.publicRequestId
        }
    }

    suspend fun getLoginData(): LoginInfo? {
        val data = dataStore.data.map {
            it[loginDataKey]
        }.first()?.ifEmpty { null }
        // decodeFromString throws if the stored JSON does not match LoginInfo.
        return data?.let { decoder.decodeFromString(LoginInfo.serializer(), data) }
    }
    suspend fun getRequestId(): String? {
       return dataStore.data.map {
            it[requestIdKey]
        }.first()?.ifEmpty { null }
    }

    suspend fun clearLoginData() {
        dataStore.edit { settings ->
            settings[loginDataKey] = ""
        }
        dataStore.edit { settings ->
            settings[requestIdKey] = ""
        }
    }

    suspend fun getDeviceId(): String? {
        return dataStore.data.map {
            it[deviceIdKey]
        }.first()?.ifEmpty { null }
    }
    suspend fun getPeerAddress(): PeerAddress? {
        val data = dataStore.data.map {
            it[peerKey]
        }.first()?.ifEmpty { null }
        return data?.let { decoder.decodeFromString(PeerAddress.serializer(), data) }
    }
    suspend fun getSelectedTypeIndex(): Int {
        val data = dataStore.data.map {
            it[selectedProxyingType]
        }.first()
        // An absent key gives index 0, and a non-numeric string makes toInt throw
        // NumberFormatException.
        return data?.toInt() ?: 0
    }

    suspend fun toggleFirstStartFlag() {
        dataStore.edit { settings ->
            settings[firstStartKey] = "true"
        }
    }

    suspend fun isNotFirstStart(): Boolean {
        val data = dataStore.data.map {
            it[firstStartKey]
        }.first()?.ifEmpty { null }
        // toBoolean is true only for "true", ignoring case, so an absent flag gives false and the
        // value written by toggleFirstStartFlag gives true.
        return data.toBoolean()
    }

}
