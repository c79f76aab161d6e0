/*
 * Resets, removes or timestamps entries of a MutablePreferences, picking one fixed edit by an
 * integer selector and taking every key from the given DataStoreRepository. Only the receiver is
 * changed and nothing is returned.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences

// Applies the preference edit selected by classId to the repository's keys.
internal fun MutablePreferences.clearAuthDataEdit(repository: DataStoreRepository, classId: Int){
    when (classId) {
        // Login data and request id are set to empty strings instead of removed, so the keys stay
        // present; case 3 does the same but leaves the rebind flag alone.
        0 ->{
            this[repository.loginDataKey] = ""
            this[repository.requestIdKey] = ""
            this[repository.guestModeKey] = false
            this[repository.isKeyRebindPendingKey] = false
        }
        // Removing makes the key absent, unlike writing a default value.
        1 ->{this.remove(repository.expirationAtMillisKey)}
        2 ->{this.remove(repository.lastConnectionErrorKey)}
        3 ->{
            this[repository.loginDataKey] = ""
            this[repository.requestIdKey] = ""
            this[repository.guestModeKey] = false
        }
        4 ->{this[repository.premiumAdShowTimeKey] = 0L}
        5 ->{this[repository.premiumExpiredBannerShowTimeKey] = 0L}
        6 ->{this[repository.isUserFirstSessionKey] = true}
        7 ->{this[repository.isDailyLimitBannerShownKey] = false}
        8 ->{this[repository.isKeyRebindPendingKey] = false}
        9 ->{this.remove(repository.magicConfigKey)}
        10 ->{
            this.remove(repository.productConfigSnapshotKey)
            this.remove(repository.productConfigSchemaVersionKey)
        }
        11 ->{
            this[repository.loginDataKey] = ""
            this[repository.requestIdKey] = ""
            // Unlike case 9, the magic config is set to an empty string instead of removed.
            this[repository.magicConfigKey] = ""
            this[repository.isKeyRebindPendingKey] = false
        }
        12 ->{this.remove(repository.staticAuthConfigKey)}
        13 ->{this.remove(repository.staticConfigCacheKey)}
        14 ->{
            this[repository.guestModeKey] = false
        }
        15 ->{this[repository.isAppReviewDoneKey] = true}
        16 ->{this[repository.isUserAcceptPoliciesKey] = true}
        17 ->{this[repository.isUserFirstSessionKey] = false}
        // This key holds the string "true", not a boolean.
        18 ->{this[repository.firstStartKey] = "true"}
        // Cases 19 and 20 and the else branch stamp current wall-clock millis; any classId not
        // listed, including negatives, takes the else branch.
        19 ->{this[repository.appReviewShownTimeKey] = System.currentTimeMillis()}
        20 ->{this[repository.premiumAdShowTimeKey] = System.currentTimeMillis()}
        else -> {this[repository.premiumExpiredBannerShowTimeKey] = System.currentTimeMillis()}
    }
}
