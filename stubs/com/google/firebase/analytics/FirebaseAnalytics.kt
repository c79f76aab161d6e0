// Stand-in for Firebase Analytics: keeps the user id and the logged events in memory and in the Android log; uploads nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

class FirebaseAnalytics private constructor(private val context: Context) {
    @Volatile
    var userId: String? = null
        private set
    val events: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Log.i(TAG, "event $name $params (user $userId)")
    }

    /** The id of this app install, made on first use and kept in the app's preferences. */
    fun getAppInstanceId(): Task<String> {
        val prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE)
        // The id is made here as a dashless random UUID and the Task is already complete; the real
        // id comes from the Analytics service and can be null, for example without analytics
        // storage consent.
        val id = prefs.getString("app_instance_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("app_instance_id", it).apply() }
        return Tasks.forResult(id)
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = FirebaseApp.initializeApp(context)
            return app.component(FirebaseAnalytics::class.java) { FirebaseAnalytics(app.applicationContext) }
        }
    }
}
