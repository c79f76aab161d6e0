/*
 * Keeps a per-user tally of app sessions, in-app purchases and ILRD revenue, with every read and
 * write going through synchronized members of one instance. Session timing is a small state
 * machine over currentSessionStartTime, lastBackgroundTime and currentSessionPausedTime.
 * resumeOrStartSession either folds a short background gap into paused time, or closes the
 * timed-out session and opens a new one. pauseSession stamps the time the app went to the
 * background, and endSession closes the open session. The whole object, private fields included,
 * round-trips through Gson via toJson and fromJson, while toDictionary and toScalarMap build
 * report maps.
 */
package com.galdelia.android.userprofile

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * SDK-managed user profile data. Thread-safe via synchronized methods.
 */
class UserProfileData {

    @SerializedName("session_count")
    @Volatile
    var sessionCount: Int = 0
        private set

    @SerializedName("total_session_time")
    @Volatile
    var totalSessionTime: Long = 0
        private set

    @SerializedName("last_session_length")
    @Volatile
    var lastSessionLength: Long = 0
        private set

    @SerializedName("iap_transaction_count")
    @Volatile
    var iapTransactionCount: Int = 0
        private set

    @SerializedName("total_ilrd_revenue_usd")
    @Volatile
    var totalILRDRevenueUSD: Double = 0.0
        private set

    @SerializedName("first_session_date")
    @Volatile
    var firstSessionDate: Long? = null
        private set

    @SerializedName("last_session_date")
    @Volatile
    var lastSessionDate: Long? = null
        private set

    /**
     * Non-null only while a session is open; when it is null, currentSessionDuration reports 0 and
     * endSession does nothing.
     */
    @SerializedName("current_session_start_time")
    @Volatile
    private var currentSessionStartTime: Long? = null

    /**
     * Set by pauseSession and cleared on resume or close; while it is set, currentSessionDuration
     * stops the clock here instead of at now.
     */
    @SerializedName("last_background_time")
    @Volatile
    private var lastBackgroundTime: Long? = null

    /**
     * Sum of the background gaps that were resumed within the timeout, subtracted so they do not
     * count as session time. Example: start at 0, pause at 10000 and resume at 25000 gives 15000,
     * so at 40000 the duration is 40000 - 0 - 15000 = 25000.
     */
    @SerializedName("current_session_paused_time")
    @Volatile
    private var currentSessionPausedTime: Long = 0

    // Serialized backing collections; exposed only as copies
    @SerializedName("iap_revenue_by_currency")
    private val _iapRevenueByCurrency: MutableMap<String, Double> = linkedMapOf()

    @SerializedName("ilrd_revenue_by_network")
    private val _ilrdRevenueByNetwork: MutableMap<String, Double> = linkedMapOf()

    @SerializedName("purchased_product_ids")
    private val _purchasedProductIDs: MutableSet<String> = linkedSetOf()

    val iapRevenueByCurrency: Map<String, Double>
        @Synchronized get() = _iapRevenueByCurrency.toMap()

    val ilrdRevenueByNetwork: Map<String, Double>
        @Synchronized get() = _ilrdRevenueByNetwork.toMap()

    /**
     * Builds a new sorted list on each read, so the order does not depend on insertion order and
     * the backing set cannot be changed through it.
     */
    val purchasedProductIDs: List<String>
        @Synchronized get() = _purchasedProductIDs.sorted()

    @Synchronized
    fun resumeOrStartSession(timeoutMs: Long) {
        val now = System.currentTimeMillis()
        val backgroundTime = lastBackgroundTime

        // A null background time means the app was never paused, so there is no gap to test and a
        // new session starts.
        val withinTimeout = backgroundTime != null && (now - backgroundTime) < timeoutMs

        if (withinTimeout) {
            currentSessionPausedTime += (now - backgroundTime!!)
            lastBackgroundTime = null
            return
        }

        // Previous session timed out - close it before starting a new one
        endBackgroundedSession()

        // Opens a new session; firstSessionDate is set on the first start only and is kept across
        // later sessions.
        currentSessionStartTime = now
        sessionCount++
        lastBackgroundTime = null
        currentSessionPausedTime = 0
        if (firstSessionDate == null) firstSessionDate = now
    }

    @Synchronized
    fun pauseSession() {
        lastBackgroundTime = System.currentTimeMillis()
    }

    @Synchronized
    fun endSession(): Unit? {
        if (currentSessionStartTime == null) return null
        val duration = currentSessionDuration
        totalSessionTime += duration
        lastSessionLength = duration
        lastSessionDate = System.currentTimeMillis()
        currentSessionStartTime = null
        lastBackgroundTime = null
        currentSessionPausedTime = 0
        return Unit
    }

    @Synchronized
    fun recordIAPTransaction(productId: String?, currency: String?, amount: Double): Boolean? {
        iapTransactionCount++
        currency?.takeIf { it.isNotEmpty() }?.let { curr ->
            val key = curr.uppercase(Locale.US)
            _iapRevenueByCurrency[key] = (_iapRevenueByCurrency[key] ?: 0.0) + amount
        }
        return productId?.takeIf { it.isNotEmpty() }?.let { pid ->
            _purchasedProductIDs.add(pid)
        }
    }

    @Synchronized
    fun recordILRDRevenue(network: String?, amount: Double): Unit? {
        totalILRDRevenueUSD += amount
        return network?.takeIf { it.isNotEmpty() }?.let { net ->
            _ilrdRevenueByNetwork[net] = (_ilrdRevenueByNetwork[net] ?: 0.0) + amount
        }
    }

    @get:Synchronized
    val currentSessionDuration: Long
        get() {
            val startTime = currentSessionStartTime ?: return 0
            val now = System.currentTimeMillis()
            val endTime = lastBackgroundTime ?: now
            // The result is clamped at 0 by max. Example: start 1000, background 6000 and paused
            // 2000 give 6000 - 1000 - 2000 = 3000.
            return max(0L, endTime - startTime - currentSessionPausedTime)
        }

    /**
     * Integer division that includes the open session. Example: a stored total of 9000 plus 1000
     * current, over 3 sessions, gives 3333.
     */
    @get:Synchronized
    val averageSessionLength: Long
        get() = if (sessionCount != 0) totalSessionTimeIncludingCurrent / sessionCount else 0

    @get:Synchronized
    val totalSessionTimeIncludingCurrent: Long
        get() = totalSessionTime + currentSessionDuration

    /**
     * Closes the session only when both a start and a background time exist, and measures and
     * dates it at the background time, so the time away past the timeout is not counted.
     */
    @Synchronized
    private fun endBackgroundedSession() {
        val startTime = currentSessionStartTime ?: return
        val endTime = lastBackgroundTime ?: return

        val duration = max(0L, endTime - startTime - currentSessionPausedTime)

        totalSessionTime += duration
        lastSessionLength = duration
        lastSessionDate = endTime

        currentSessionStartTime = null
        lastBackgroundTime = null
        currentSessionPausedTime = 0
    }

    @Synchronized
    fun toDictionary(): Map<String, Any> {
        val dict = mutableMapOf<String, Any>()
        dict["session_count"] = sessionCount
        // Here the stored total excludes the open session while the average includes it;
        // toScalarMap instead reports the total including the open session.
        dict["total_session_time"] = totalSessionTime
        dict["average_session_length"] = averageSessionLength
        dict["last_session_length"] = lastSessionLength
        dict["iap_transaction_count"] = iapTransactionCount
        dict["total_ilrd_revenue_usd"] = totalILRDRevenueUSD

        firstSessionDate?.let { dict["first_session_date"] = formatISO8601(it) }
        lastSessionDate?.let { dict["last_session_date"] = formatISO8601(it) }

        if (currentSessionStartTime != null) {
            dict["current_session_length"] = currentSessionDuration
        }

        // Each collection is added only when it is non-empty, and always as a copy.
        if (_iapRevenueByCurrency.isNotEmpty()) dict["iap_revenue_by_currency"] = _iapRevenueByCurrency.toMap()
        if (_ilrdRevenueByNetwork.isNotEmpty()) dict["ilrd_revenue_by_network"] = _ilrdRevenueByNetwork.toMap()
        if (_purchasedProductIDs.isNotEmpty()) dict["purchased_product_ids"] = _purchasedProductIDs.sorted()

        return dict
    }

    @Synchronized
    fun toScalarMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["session_count"] = sessionCount.toString()
        map["total_session_time"] = totalSessionTimeIncludingCurrent.toString()
        map["average_session_length"] = averageSessionLength.toString()
        map["last_session_length"] = lastSessionLength.toString()
        map["iap_transaction_count"] = iapTransactionCount.toString()
        map["total_ilrd_revenue_usd"] = totalILRDRevenueUSD.toString()

        firstSessionDate?.let { map["first_session_date"] = formatISO8601(it) }
        lastSessionDate?.let { map["last_session_date"] = formatISO8601(it) }

        if (currentSessionStartTime != null) {
            map["current_session_length"] = currentSessionDuration.toString()
        }

        return map
    }

    @Synchronized
    fun toJson(): String = Gson().toJson(this)

    private fun formatISO8601(millis: Long): String {
        // A new formatter is made on each call rather than a shared SimpleDateFormat; the output
        // is UTC, to the second, with a literal Z.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(millis))
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): UserProfileData {
            // Null, empty and unparseable JSON all yield a fresh zeroed profile, so a bad stored
            // value resets the data instead of throwing.
            if (json.isNullOrEmpty()) return UserProfileData()
            return try {
                Gson().fromJson(json, UserProfileData::class.java)
            } catch (e: Exception) {
                UserProfileData()
            }
        }
    }
}
