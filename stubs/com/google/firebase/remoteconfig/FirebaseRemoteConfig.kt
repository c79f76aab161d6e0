// Stand-in for Firebase Remote Config: values come from the defaults XML the app sets and from what the console side published (publish), which the next fetch activates.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor(private val context: Context) {
    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** Reads a defaultsMap/entry/key/value XML resource; it replaces the defaults set before. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = LinkedHashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                    XmlPullParser.END_TAG -> {
                        tag = null
                        if (parser.name == "entry") {
                            if (key != null && value != null) parsed[key] = value
                            key = null
                            value = null
                        }
                    }
                }
            }
        } finally {
            parser.close()
        }
        defaults = parsed
        return Tasks.forResult(null)
    }

    /** Sets the given keys over the defaults in force (tests set remote values through it). */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> {
        defaults = defaults + values.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    @Volatile
    private var published: Map<String, String> = emptyMap()

    /** The console side: values that the next fetch gets and activates over the defaults. */
    fun publish(values: Map<String, Any>) {
        published = published + values.mapValues { it.value.toString() }
    }

    /** True only when fetched values were activated: when something was published since the last fetch. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = published
        published = emptyMap()
        activated = activated + fetched
        return Tasks.forResult(fetched.isNotEmpty())
    }

    private fun value(key: String): String? = activated[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    fun getBoolean(key: String): Boolean = value(key)?.let { TRUE.matches(it) } ?: false

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    companion object {
        private val TRUE = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return app.component(FirebaseRemoteConfig::class.java) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
