// Stand-in for Firebase's common library (com.google.firebase: Firebase, FirebaseApp, initialize): the process's default app and its Context.
package com.google.firebase

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object Firebase

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)

class FirebaseApp private constructor(val applicationContext: Context) {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    /** The app's one instance of a Firebase service, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> component(type: Class<T>, create: () -> T): T = components.getOrPut(type, create) as T

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /** A new Application (Robolectric makes one per test) gets a fresh default app. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            val app = context.applicationContext ?: context
            default?.takeIf { it.applicationContext === app } ?: FirebaseApp(app).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
        )
    }
}
