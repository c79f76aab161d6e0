/*
 * Turns a flow of preferences snapshots into a flow of one stored value. Each snapshot given to
 * emit is cast to MutablePreferences and read at the repository key that classId selects, and the
 * result goes to the wrapped downstream collector. classId is fixed at construction, so every
 * emission from one instance reads the same key. One class covers 28 keys this way.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted preferences snapshot to the value of one repository key, chosen by classId.
class DataStoreRepositoryFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val repository: DataStoreRepository,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * Indices 0 to 26 each map to a named key, and the else branch sends every other classId,
     * including 27, negatives and anything above, to isUserFirstSessionKey. A value that is not
     * MutablePreferences makes the cast throw ClassCastException. A key absent from the snapshot
     * yields null, which is still emitted downstream rather than skipped.
     */
    override suspend fun emit(value: Any?) = when (classId) {
        // For example, classId 0 means each snapshot emits the stored device id, or null until one
        // is written.
        0 -> collector.emit((value as MutablePreferences)[repository.deviceIdKey])
        1 -> collector.emit((value as MutablePreferences)[repository.countryListKey])
        2 -> collector.emit((value as MutablePreferences)[repository.guestFreeEpochDayKey])
        3 -> collector.emit((value as MutablePreferences)[repository.guestFreeMillisKey])
        4 -> collector.emit((value as MutablePreferences)[repository.guestFreeMillisUpdatedAtKey])
        5 -> collector.emit((value as MutablePreferences)[repository.appReviewShownTimeKey])
        6 -> collector.emit((value as MutablePreferences)[repository.availableUpdateAtKey])
        7 -> collector.emit((value as MutablePreferences)[repository.availableUpdateVersionKey])
        8 -> collector.emit((value as MutablePreferences)[repository.premiumAdShowTimeKey])
        9 -> collector.emit((value as MutablePreferences)[repository.premiumExpiredBannerShowTimeKey])
        10 -> collector.emit((value as MutablePreferences)[repository.loginDataKey])
        11 -> collector.emit((value as MutablePreferences)[repository.magicConfigKey])
        12 -> collector.emit((value as MutablePreferences)[repository.peerKey])
        13 -> collector.emit((value as MutablePreferences)[repository.productConfigSnapshotKey])
        14 -> collector.emit((value as MutablePreferences)[repository.requestIdKey])
        15 -> collector.emit((value as MutablePreferences)[repository.countryCodeKey])
        16 -> collector.emit((value as MutablePreferences)[repository.selectedProxyingType])
        17 -> collector.emit((value as MutablePreferences)[repository.staticAuthConfigKey])
        18 -> collector.emit((value as MutablePreferences)[repository.staticConfigCacheKey])
        19 -> collector.emit((value as MutablePreferences)[repository.vpnProtocolModeKey])
        20 -> collector.emit((value as MutablePreferences)[repository.isAppReviewDoneKey])
        21 -> collector.emit((value as MutablePreferences)[repository.isAppReviewPendingKey])
        22 -> collector.emit((value as MutablePreferences)[repository.isDailyLimitBannerShownKey])
        23 -> collector.emit((value as MutablePreferences)[repository.guestModeKey])
        24 -> collector.emit((value as MutablePreferences)[repository.isKeyRebindPendingKey])
        25 -> collector.emit((value as MutablePreferences)[repository.firstStartKey])
        // Index 26 is the last explicit branch, and the next index, 27, is handled only by else.
        26 -> collector.emit((value as MutablePreferences)[repository.isUserAcceptPoliciesKey])
        else -> collector.emit((value as MutablePreferences)[repository.isUserFirstSessionKey])
    }
}
