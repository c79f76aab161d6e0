/*
 * Keeps the app's user and session state in one Preferences DataStore, with a suspend getter and
 * setter for each value. Each getter reads one snapshot of dataStore.data with first() and uses a
 * default when the key is absent. Each setter goes through editPrefs, so every call is its own
 * atomic edit. Login info and peer address are stored as JSON strings and read back with the
 * shared decoder. Cleared strings are usually written as empty text, which most getters turn back
 * into null.
 */
package awg.share.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import awg.share.data_store.models.LoginInfo
import awg.share.data_store.models.PeerAddress
import awg.share.data_store.models.ProtocolMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * DataStore wrapper. Source of truth for user and app-level state.
 */
@Suppress("TooManyFunctions")
class DataStoreRepository(val dataStore: DataStore<Preferences>) {
    /**
     * Keys are public, so other code can read or edit the same entries directly. The string given
     * to each key is its stored name, and changing it leaves earlier values unread.
     */
    val loginDataKey = stringPreferencesKey("loginData")
    val peerKey = stringPreferencesKey("peer")
    val deviceIdKey = stringPreferencesKey("deviceID")
    val countryListKey = stringPreferencesKey("countryList")
    val countryCodeKey = stringPreferencesKey("countryCode")
    /**
     * The sync time is stored as the decimal text of a Long: saveLastCountrySyncTime(12345) writes
     * "12345".
     */
    val lastCountrySyncTimeKey = stringPreferencesKey("countrySyncTime")
    /**
     * The index is kept as text, and getSelectedProxyTypeIndex parses it back with toInt.
     */
    val selectedProxyingType = stringPreferencesKey("selectedProxyingType")
    val vpnProtocolModeKey = stringPreferencesKey("vpnProtocolMode")
    /**
     * Holds the text "true" rather than a boolean, and isNotFirstStart parses that text.
     */
    val firstStartKey = stringPreferencesKey("isFirstStart")
    val requestIdKey = stringPreferencesKey("publicRequestId")
    val magicConfigKey = stringPreferencesKey("magicConfig")
    val staticAuthConfigKey = stringPreferencesKey("staticAuthConfig")
    val guestModeKey = booleanPreferencesKey("guestMode")
    val premiumAdShowTimeKey = longPreferencesKey("premiumAdShowTime")
    val premiumExpiredBannerShowTimeKey = longPreferencesKey("premiumExpiredBannerShowTime")
    val isUserFirstSessionKey = booleanPreferencesKey("isUserFirstSession")
    val isUserAcceptPoliciesKey = booleanPreferencesKey("isUserAcceptPolicies")
    val isDailyLimitBannerShownKey = booleanPreferencesKey("isDailyLimitBannerShown")
    val guestFreeMillisKey = longPreferencesKey("guestFreeMillis")
    val guestFreeMillisUpdatedAtKey = longPreferencesKey("guestFreeMillisUpdatedAt")
    val guestFreeEpochDayKey = longPreferencesKey("guestFreeEpochDay")
    val availableUpdateAtKey = longPreferencesKey("availableUpdateAt")
    val availableUpdateVersionKey = stringPreferencesKey("availableUpdateVersion")
    val productConfigSnapshotKey = stringPreferencesKey("productConfigSnapshot")
    val productConfigSchemaVersionKey = intPreferencesKey("productConfigSchemaVersion")
    val staticConfigCacheKey = stringPreferencesKey("staticConfigCache")
    val expirationAtMillisKey = longPreferencesKey("subscriptionExpirationAtMillis")
    val lastConnectionErrorKey = stringPreferencesKey("last_connection_error")
    val isAppReviewPendingKey = booleanPreferencesKey("isAppReviewPending")
    val appReviewShownTimeKey = longPreferencesKey("appReviewShownTime")
    val whitelistPopupShownTimeKey = longPreferencesKey("wl_popup_shown_at_")
    val isAppReviewDoneKey = booleanPreferencesKey("isAppReviewDone")
    val isKeyRebindPendingKey = booleanPreferencesKey("isKeyRebindPending")

    /**
     * Uses the default Json settings, so decoding throws a SerializationException on malformed
     * JSON or on keys the model class doesn't declare. Encoding uses the Json companion instance
     * with the same defaults, so the strings it writes decode here.
     */
    val decoder = Json {}

    private suspend fun editPrefs(transform: suspend (MutablePreferences) -> Unit) {
        // DataStore.edit applies the transform to a mutable copy and commits it atomically. If the
        // transform throws, nothing is written, and calling this several times in a row gives
        // separate commits.
        dataStore.edit(transform)
    }

    // ── Auth / identity ──────────────────────────────────────────────────────

    suspend fun getLoginData(): LoginInfo? {
        // An empty string counts as no login, because clearLoginData writes "" instead of removing
        // the key.
        val loginJson = dataStore.data.map { it[loginDataKey]?.takeIf { s -> s.isNotEmpty() } }.first()
        // Decoding errors reach the caller rather than giving null.
        return loginJson?.let { decoder.decodeFromString<LoginInfo>(it) }
    }

    suspend fun saveLoginData(loginInfo: LoginInfo) {
        // The login JSON and its public request id share one edit, so getRequestId returns the id
        // of the same login.
        editPrefs {
            it[loginDataKey] = Json.encodeToString(loginInfo)
            it[requestIdKey] = loginInfo.publicRequestId
        }
        // A new login resets the review-done flag and the stored expiration in two more commits.
        // The 0 makes getExpirationMillis return null.
        editPrefs { it[isAppReviewDoneKey] = false }
        editPrefs { it[expirationAtMillisKey] = 0L }
    }

    suspend fun clearLoginData() {
        // Each key is reset in its own edit. Strings become "" so their getters treat them as
        // absent. The proxy index is removed, so getSelectedProxyTypeIndex falls back to 0, and
        // the empty protocol mode reads back as AUTO.
        editPrefs { it[loginDataKey] = "" }
        editPrefs { it[peerKey] = "" }
        editPrefs { it.remove(selectedProxyingType) }
        editPrefs { it[vpnProtocolModeKey] = "" }
        editPrefs { it[countryCodeKey] = "" }
        editPrefs { it[isUserAcceptPoliciesKey] = false }
    }

    /**
     * String?.toBoolean is true only for "true" in any case. A missing or empty value becomes null
     * and then false, so this reads false until toggleFirstStartFlag has run.
     */
    suspend fun isNotFirstStart(): Boolean =
        dataStore.data.map { it[firstStartKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()
            .toBoolean()

    suspend fun toggleFirstStartFlag() {
        editPrefs { it[firstStartKey] = "true" }
    }

    suspend fun getDeviceId(): String? =
        dataStore.data.map { it[deviceIdKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun setDeviceId(deviceId: String) {
        editPrefs { it[deviceIdKey] = deviceId }
    }

    // ── Server / country ─────────────────────────────────────────────────────

    suspend fun getCountryList(): String =
        dataStore.data.map { it[countryListKey] }
            .first() ?: ""

    /**
     * Unlike most string getters here, this returns "" rather than null for both an empty and an
     * absent value.
     */
    suspend fun getSavedCountryCode(): String =
        dataStore.data.map { it[countryCodeKey] }
            .first() ?: ""

    suspend fun saveCountryList(countryList: String) {
        editPrefs { it[countryListKey] = countryList }
    }

    suspend fun saveSelectedCountryCode(countryCode: String) {
        editPrefs { it[countryCodeKey] = countryCode }
    }

    suspend fun saveLastCountrySyncTime(time: Long) {
        editPrefs { it[lastCountrySyncTimeKey] = time.toString() }
    }

    /**
     * An absent key gives index 0, and stored text that isn't an integer makes toInt throw
     * NumberFormatException.
     */
    suspend fun getSelectedProxyTypeIndex(): Int =
        dataStore.data.map { it[selectedProxyingType] }
            .first()
            ?.toInt() ?: 0

    suspend fun saveSelectedProxyType(index: Int) {
        editPrefs { it[selectedProxyingType] = index.toString() }
    }

    suspend fun getVpnProtocolMode(): ProtocolMode {
        val raw =
            dataStore.data
                .map { it[vpnProtocolModeKey] }
                .first()
                ?.uppercase()

        // The raw text is uppercased first, so "vless" gives VLESS. Null, "" and any other text,
        // including "AUTO", fall to AUTO.
        return when (raw) {
            "VLESS" -> {
                ProtocolMode.VLESS
            }

            "AWG" -> {
                ProtocolMode.AWG
            }

            else -> {
                ProtocolMode.AUTO
            }
        }
    }

    suspend fun saveVpnProtocolMode(mode: ProtocolMode) {
        // Stores the enum name, for example "AWG", which getVpnProtocolMode maps back to the same
        // constant.
        editPrefs { it[vpnProtocolModeKey] = mode.name }
    }

    suspend fun getPeerAddress(): PeerAddress? {
        return dataStore.data
            .map { it[peerKey]?.takeIf { str -> str.isNotEmpty() } }
            .first()
            ?.let { decoder.decodeFromString<PeerAddress>(it) }
    }

    suspend fun savePeerAddress(peer: PeerAddress?) {
        // Passing null stores "", which getPeerAddress then reports as null.
        editPrefs { it[peerKey] = peer?.let { p -> Json.encodeToString(p) }.orEmpty() }
    }

    // ── Magic / products ─────────────────────────────────────────────────────

    suspend fun getMagicConfigRaw(): String? =
        dataStore.data.map { it[magicConfigKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun saveMagicConfigRaw(json: String) {
        editPrefs { it[magicConfigKey] = json }
    }

    suspend fun clearMagicConfigRaw() {
        // Writes "" rather than removing the key, and getMagicConfigRaw maps that to null.
        editPrefs { it[magicConfigKey] = "" }
    }

    suspend fun getStaticConfigCacheRaw(): String? =
        dataStore.data.map { it[staticConfigCacheKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun saveStaticConfigCacheRaw(json: String) {
        editPrefs { it[staticConfigCacheKey] = json }
    }

    suspend fun clearStaticConfigCache() {
        editPrefs { it[staticConfigCacheKey] = "" }
    }

    suspend fun getProductConfigSnapshotRaw(): String? =
        dataStore.data
            .map { it[productConfigSnapshotKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun saveProductConfigSnapshot(
        snapshot: String,
        schemaVersion: Int,
    ) {
        // Snapshot and schema version share one edit, so both are committed together or neither
        // is.
        editPrefs { prefs ->
            prefs[productConfigSnapshotKey] = snapshot
            prefs[productConfigSchemaVersionKey] = schemaVersion
        }
    }

    suspend fun clearProductConfig() {
        // The blank snapshot reads back as null from getProductConfigSnapshotRaw, and
        // Int.MIN_VALUE goes into the version in the same edit.
        editPrefs { prefs ->
            prefs[productConfigSnapshotKey] = ""
            prefs[productConfigSchemaVersionKey] = Int.MIN_VALUE
        }
    }

    // ── Request / auth tokens ────────────────────────────────────────────────

    suspend fun getRequestId(): String? =
        dataStore.data.map { it[requestIdKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun saveRequestId(requestId: String) {
        editPrefs { it[requestIdKey] = requestId }
    }

    suspend fun clearRequestAuthData() {
        // Blanks only the request id. clearAuthData also blanks the static auth config, in a
        // single edit.
        editPrefs { it[requestIdKey] = "" }
    }

    suspend fun getStaticAuthConfig(): String? =
        dataStore.data
            .map { it[staticAuthConfigKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun saveStaticAuthConfig(auth: String) {
        editPrefs { it[staticAuthConfigKey] = auth }
    }

    suspend fun clearStaticAuthConfig() {
        editPrefs { it[staticAuthConfigKey] = "" }
    }

    suspend fun clearAuthData() {
        editPrefs { prefs ->
            prefs[requestIdKey] = ""
            prefs[staticAuthConfigKey] = ""
        }
    }

    // ── Session flags ────────────────────────────────────────────────────────

    suspend fun isUserFirstSession(): Boolean = dataStore.data.map { it[isUserFirstSessionKey] }.first() ?: true

    /**
     * isUserFirstSession defaults to true while the key is absent, so it stays true until this
     * call.
     */
    suspend fun setUserHadFirstSession() {
        editPrefs { it[isUserFirstSessionKey] = false }
    }

    suspend fun isUserAcceptedPolicies(): Boolean =
        dataStore.data
            .map { it[isUserAcceptPoliciesKey] }
            .first() ?: false

    suspend fun setUserAcceptPolicies() {
        editPrefs { it[isUserAcceptPoliciesKey] = true }
    }

    // ── Guest mode ───────────────────────────────────────────────────────────

    suspend fun isGuestMode(): Boolean = dataStore.data.map { it[guestModeKey] }.first() ?: false

    suspend fun setGuestMode(enabled: Boolean) {
        editPrefs { it[guestModeKey] = enabled }
    }

    suspend fun getLastPremiumAdShowTime(): Long = dataStore.data.map { it[premiumAdShowTimeKey] }.first() ?: 0L

    suspend fun setLastPremiumAdShowTime() {
        // Stamps the current wall-clock time in milliseconds. getLastPremiumAdShowTime returns 0
        // until the first stamp.
        editPrefs { it[premiumAdShowTimeKey] = System.currentTimeMillis() }
    }

    suspend fun getLastPremiumExpiredBannerShowTime(): Long =
        dataStore.data
            .map { it[premiumExpiredBannerShowTimeKey] }
            .first() ?: 0L

    suspend fun setLastPremiumExpiredBannerShowTime() {
        editPrefs { it[premiumExpiredBannerShowTimeKey] = System.currentTimeMillis() }
    }

    suspend fun isDailyLimitBannerShown(): Boolean =
        dataStore.data
            .map { it[isDailyLimitBannerShownKey] }
            .first() ?: false

    suspend fun setDailyLimitBannerShown(shown: Boolean) {
        editPrefs { it[isDailyLimitBannerShownKey] = shown }
    }

    /**
     * The caller supplies the value used when nothing has been saved yet.
     */
    suspend fun getGuestFreeMillis(defaultValue: Long): Long =
        dataStore.data
            .map { it[guestFreeMillisKey] }
            .first() ?: defaultValue

    suspend fun saveGuestFreeMillis(value: Long) {
        editPrefs { it[guestFreeMillisKey] = value }
    }

    suspend fun getGuestFreeMillisUpdatedAt(): Long =
        dataStore.data
            .map { it[guestFreeMillisUpdatedAtKey] }
            .first() ?: 0L

    /**
     * Returns -1 while no day has been saved, unlike the 0 default of the other long getters here.
     */
    suspend fun getGuestFreeEpochDay(): Long =
        dataStore.data
            .map { it[guestFreeEpochDayKey] }
            .first() ?: -1L

    suspend fun saveGuestFreeEpochDay(epochDay: Long) {
        editPrefs { it[guestFreeEpochDayKey] = epochDay }
    }

    // ── Subscription meta ────────────────────────────────────────────────────

    suspend fun getExpirationMillis(): Long? {
        val value =
            dataStore.data
                .map { it[expirationAtMillisKey] }
                .first()
        // Zero and negative values map to null, so the 0 written by saveLoginData and
        // clearExpirationMillis reads as no expiration: 0 gives null, 1500 gives 1500.
        return if (value != null && value > 0L) value else null
    }

    suspend fun saveExpirationMillis(value: Long) {
        editPrefs { it[expirationAtMillisKey] = value }
    }

    suspend fun clearExpirationMillis() {
        editPrefs { it[expirationAtMillisKey] = 0L }
    }

    suspend fun getLastAvailableUpdateAt(): Long =
        dataStore.data
            .map { it[availableUpdateAtKey] }
            .first() ?: 0L

    suspend fun getLastAvailableUpdateVersion(): String =
        dataStore.data
            .map { it[availableUpdateVersionKey] }
            .first() ?: ""

    suspend fun saveLastAvailableUpdate(
        version: String,
        timestampMs: Long,
    ) {
        // Version and timestamp share one edit so they stay paired.
        editPrefs { prefs ->
            prefs[availableUpdateVersionKey] = version
            prefs[availableUpdateAtKey] = timestampMs
        }
    }

    suspend fun saveLastConnectionError(value: String?) {
        // Null is stored as "", which getLastAppError turns back into null.
        editPrefs { it[lastConnectionErrorKey] = value.orEmpty() }
    }

    /**
     * Reads the key that saveLastConnectionError and clearLastConnectionError write.
     */
    suspend fun getLastAppError(): String? =
        dataStore.data.map { it[lastConnectionErrorKey]?.takeIf { s -> s.isNotEmpty() } }
            .first()

    suspend fun clearLastConnectionError() {
        editPrefs { it[lastConnectionErrorKey] = "" }
    }

    // ── App review / popups ──────────────────────────────────────────────────

    suspend fun isAppReviewPending(): Boolean =
        dataStore.data
            .map { it[isAppReviewPendingKey] }
            .first() ?: false

    suspend fun isKeyRebindPending(): Boolean =
        dataStore.data
            .map { it[isKeyRebindPendingKey] }
            .first() ?: false

    suspend fun setAppReviewPending(pending: Boolean) {
        editPrefs { it[isAppReviewPendingKey] = pending }
    }

    suspend fun clearAppReviewPending() {
        setAppReviewPending(false)
    }

    suspend fun setKeyRebindPending(pending: Boolean) {
        editPrefs { it[isKeyRebindPendingKey] = pending }
    }

    suspend fun getLastAppReviewShownTime(): Long =
        dataStore.data
            .map { it[appReviewShownTimeKey] }
            .first() ?: 0L

    suspend fun setAppReviewShownTime(timestampMs: Long) {
        editPrefs { it[appReviewShownTimeKey] = timestampMs }
    }

    /** Time at which the whitelist popup was last shown. */
    suspend fun getWhitelistPopupShownTime(): Long =
        dataStore.data
            .map { it[whitelistPopupShownTimeKey] }
            .first() ?: 0L

    /**
     * Stored under a long key, and getWhitelistPopupShownTime returns 0 when it was never set.
     */
    suspend fun setWhitelistPopupShownTime(timestampMs: Long) {
        editPrefs { it[whitelistPopupShownTimeKey] = timestampMs }
    }

    /**
     * An absent key reads as false, and saveLoginData resets it to false on each login.
     */
    suspend fun isAppReviewDone(): Boolean =
        dataStore.data
            .map { it[isAppReviewDoneKey] } // null по умолчанию = ещё не показан
            .first() ?: false

    suspend fun setAppReviewDone() {
        // This only sets true; saveLoginData is the method here that sets it back to false.
        editPrefs { it[isAppReviewDoneKey] = true } // отметили что показали — больше не покажем
    }
}
