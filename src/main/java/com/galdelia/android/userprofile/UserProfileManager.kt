/*
 * Ties one UserProfileData to the app's activity lifecycle and to storage. A single process-wide
 * instance, made through getInstance, loads the saved profile, registers itself for activity
 * callbacks and opens or resumes a session. A count of started activities turns the first start
 * into resumeOrStartSession and the last stop into pauseSession. Each change, from lifecycle
 * events or the public record and reset methods, runs as a task on one single-thread executor
 * followed by a save of the full JSON, so changes apply in the order they were submitted.
 */
package com.galdelia.android.userprofile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.galdelia.android.config.GaldeliaConsts
import com.galdelia.android.store.GaldeliaDatasource
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Automatic user profile tracking with session lifecycle integration.
 *
 * Tracks app sessions (activity start/stop lifecycle), IAP transactions and
 * ILRD revenue, and persists the profile through the datasource.
 */
class UserProfileManager private constructor(
    context: Context,
    private val datasource: GaldeliaDatasource,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Null when the application context is not an Application; lifecycle registration is then
     * skipped.
     */
    private val applicationReference: WeakReference<Application?> = WeakReference(
        context.applicationContext as? Application
    )
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Counts activities started but not yet stopped; only the 0-to-1 and 1-to-0 changes matter, so
     * moving between activities neither pauses nor resumes.
     */
    private val activeActivityCount = AtomicInteger(0)

    /**
     * Loaded from storage on the constructing thread, before any executor task runs.
     */
    var profileData: UserProfileData = loadFromStorage()
        private set

    companion object {
        @Volatile
        private var instance: UserProfileManager? = null

        /**
         * Read each time a session resumes, so a change affects only later resumes.
         */
        @JvmStatic
        var sessionTimeoutMs: Long = GaldeliaConsts.SESSION_TIMEOUT_MS

        @JvmStatic
        fun getInstance(context: Context, datasource: GaldeliaDatasource): UserProfileManager {
            // Double-checked locking: once an instance exists, the context and datasource passed
            // to later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: UserProfileManager(context, datasource).also { instance = it }
            }
        }

        @JvmStatic
        internal fun clearInstance() {
            instance?.destroy()
            instance = null
        }
    }

    init {
        setupLifecycleCallbacks()

        // Resume or start session
        executorService.execute {
            profileData.resumeOrStartSession(sessionTimeoutMs)
            saveToStorage()
        }
    }

    /** Returns the current user profile data as a map. */
    val profileDictionary: Map<String, Any>
        get() = profileData.toDictionary()

    /**
     * Returns the profile as string-keyed, string-valued pairs.
     */
    val scalarProfileMap: Map<String, String>
        get() = profileData.toScalarMap()

    fun endSession() {
        executorService.execute {
            profileData.endSession()
            saveToStorage()
        }
    }

    /** Manually record an IAP transaction. */
    fun recordIAPTransaction(productId: String?, currency: String?, amount: Double) {
        executorService.execute {
            profileData.recordIAPTransaction(productId, currency, amount)
            saveToStorage()
        }
    }

    /** Record revenue from ILRD (Impression Level Revenue Data). */
    fun recordILRDRevenue(network: String?, amount: Double) {
        executorService.execute {
            profileData.recordILRDRevenue(network, amount)
            saveToStorage()
        }
    }

    /** Reset all profile data and start fresh. */
    fun resetProfile() {
        executorService.execute {
            // Swaps in a fresh profile with zeroed counters and opens a new session on it.
            profileData = UserProfileData()
            profileData.resumeOrStartSession(sessionTimeoutMs)
            saveToStorage()
        }
    }

    /**
     * Tasks already queued still run after shutdown; later record calls are rejected by the
     * executor.
     */
    fun destroy() {
        try {
            applicationReference.get()?.unregisterActivityLifecycleCallbacks(this)
        } catch (_: Exception) { }
        executorService.shutdown()
    }

    private fun loadFromStorage(): UserProfileData {
        val json = datasource.getUserProfileData()
        return UserProfileData.fromJson(json)
    }

    private fun saveToStorage() {
        // Writes the whole profile each time, not just the change.
        datasource.setUserProfileData(profileData.toJson())
    }

    private fun setupLifecycleCallbacks() {
        try {
            applicationReference.get()?.registerActivityLifecycleCallbacks(this)
        } catch (_: Exception) { }
    }

    // ActivityLifecycleCallbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityStarted(activity: Activity) {
        if (activeActivityCount.incrementAndGet() == 1) {
            executorService.execute {
                profileData.resumeOrStartSession(sessionTimeoutMs)
                saveToStorage()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) { }
    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) {
        // Saving the paused state means that a later launch can measure the background gap against
        // the timeout, even if the process is killed meanwhile.
        if (activeActivityCount.decrementAndGet() == 0) {
            executorService.execute {
                profileData.pauseSession()
                saveToStorage()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityDestroyed(activity: Activity) { }
}
