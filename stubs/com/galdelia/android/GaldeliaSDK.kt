// Stand-in for the vendor analytics SDK's entry point com.galdelia.android.GaldeliaSDK: gathers what it would send (ids, store, profile, events) and keeps it in memory; sends nothing.
package com.galdelia.android

import android.content.Context
import com.galdelia.android.store.GaldeliaDatasource
import com.galdelia.android.userprofile.UserProfileManager
import com.galdelia.android.utils.AppSetIdProvider
import com.galdelia.android.utils.FirebaseAppInstanceIdProvider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class GaldeliaSDK(context: Context) {
    enum class AppStoreType { googleplay }

    private val appContext: Context = context.applicationContext ?: context
    private val profileManager = UserProfileManager.getInstance(appContext, GaldeliaDatasource(appContext))

    /** The id look-ups wait up to seconds for Play services callbacks, so they run off the caller's thread. */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "GaldeliaSDK").apply { isDaemon = true } }

    @Volatile
    var appStore: AppStoreType? = null
        private set

    @Volatile
    var customerUserId: String? = null
        private set

    /** What each connect would have sent, oldest first. */
    val connections: MutableList<Map<String, String?>> = CopyOnWriteArrayList()
    val events: MutableList<String> = CopyOnWriteArrayList()

    fun setAppStore(type: AppStoreType) {
        appStore = type
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun connect() {
        executor.execute {
            val appSet = AppSetIdProvider(appContext)
            connections += mapOf(
                "app_store" to appStore?.name,
                "customer_user_id" to customerUserId,
                "app_set_id" to appSet.appSetId,
                "app_set_id_scope" to appSet.appSetIdScope,
                "firebase_app_instance_id" to FirebaseAppInstanceIdProvider().fetch(appContext),
            ) + profileManager.scalarProfileMap
        }
    }

    fun eventWithName(name: String) {
        events += name
    }
}
