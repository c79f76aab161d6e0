// Stand-in for Firebase Crashlytics: keeps the user id, custom keys, log lines and non-fatal reports in memory and in the Android log; uploads nothing.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

class FirebaseCrashlytics private constructor() {
    @Volatile
    var userId: String? = null
        private set
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()
    val logs: MutableList<String> = CopyOnWriteArrayList()
    val recordedExceptions: MutableList<Throwable> = CopyOnWriteArrayList()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        logs += message
    }

    // Non-fatals stay in memory and logcat only; the real Crashlytics stores them and sends them
    // to its backend.
    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
        Log.w(TAG, "non-fatal for user $userId, keys $customKeys", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().component(FirebaseCrashlytics::class.java) { FirebaseCrashlytics() }
    }
}
