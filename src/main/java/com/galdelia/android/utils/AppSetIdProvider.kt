package com.galdelia.android.utils

import android.content.Context
import android.util.Log
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Helper class to fetch AppSet ID from Google Play Services if available.
 * This class gracefully handles cases where the app-set-id library is not included.
 * Uses reflection to call into the AppSet API.
 */
class AppSetIdProvider(context: Context?) {

    /**
     * Stays null when the context is null, the AppSet classes are missing, the task fails or no
     * callback arrives within two seconds.
     */
    var appSetId: String? = null
        private set

    /**
     * Either "app" or "developer" once parsed; can stay null while appSetId is set if reading the
     * scope throws.
     */
    var appSetIdScope: String? = null
        private set

    /**
     * The fetch runs synchronously during construction, so the calling thread can block for up to
     * two seconds.
     */
    init {
        if (context != null) {
            try {
                Log.d("GaldeliaSDK", "AppSetIdProvider: Initializing...")
                Log.d("GaldeliaSDK", "AppSetIdProvider: AppSet class found, fetching ID...")
                // Attempt to fetch the AppSet ID with a bounded wait.
                fetchAppSetId(context)
                Log.d("GaldeliaSDK", "AppSetIdProvider: Completed. ID=$appSetId, Scope=$appSetIdScope")
            } catch (e: ClassNotFoundException) {
                // Library not available, skip AppSet ID
                Log.d("GaldeliaSDK", "AppSetIdProvider: AppSet library not available (ClassNotFoundException)")
            } catch (e: NoClassDefFoundError) {
                // Classes not found at runtime
                Log.d("GaldeliaSDK", "AppSetIdProvider: AppSet classes not found at runtime (NoClassDefFoundError)")
            } catch (e: Exception) {
                // Any other error, just skip AppSet ID
                Log.d("GaldeliaSDK", "AppSet ID not available: ${e.message}")
            }
        } else {
            Log.d("GaldeliaSDK", "AppSetIdProvider: Context is null, skipping initialization")
        }
    }

    /**
     * Fetches AppSet ID using reflection.
     * Uses AppSetIdClient.getAppSetIdInfo with OnSuccessListener callback.
     * AppSetIdInfo is only used for parsing after callback succeeds.
     */
    private fun fetchAppSetId(context: Context) {
        // Exceptions stop here and never reach the catch blocks in init; NoClassDefFoundError is
        // an Error, so it still passes through to them.
        try {
            // Use reflection to call AppSet.getClient(context)
            val getClientMethod = AppSet::class.java.getMethod("getClient", Context::class.java)
            // getClient is static, hence the null receiver.
            val appSetClient = getClientMethod.invoke(null, context)

            if (appSetClient != null) {
                // Call getAppSetIdInfo() to obtain the Task
                val getAppSetIdInfoMethod = appSetClient.javaClass.getMethod("getAppSetIdInfo")
                val task = getAppSetIdInfoMethod.invoke(appSetClient)

                if (task != null) {
                    // Count of one: whichever listener fires first releases the wait.
                    val latch = CountDownLatch(1)
                    // Written on the callback thread and read after await; countDown
                    // happens-before a successful await returns, so the value is visible.
                    var resultRef: Any? = null
                    var failureProxyRef: Any? = null

                    // Create a dynamic proxy for OnSuccessListener
                    val successListenerClass = OnSuccessListener::class.java
                    val successProxy = Proxy.newProxyInstance(
                        AppSetIdProvider::class.java.classLoader,
                        arrayOf(successListenerClass)
                    ) { _, method, args ->
                        if (method.name == "onSuccess") {
                            resultRef = args?.get(0)
                            latch.countDown()
                        }
                        null
                    }

                    // Create a dynamic proxy for OnFailureListener
                    val failureListenerClass = OnFailureListener::class.java
                    val failureProxy = Proxy.newProxyInstance(
                        AppSetIdProvider::class.java.classLoader,
                        arrayOf(failureListenerClass)
                    ) { _, method, args ->
                        if (method.name == "onFailure") {
                            // Leaves resultRef null, so a released latch with a null result means
                            // failure.
                            Log.d("GaldeliaSDK", "AppSet ID fetch failed: ${args?.get(0)}")
                            latch.countDown()
                        }
                        null
                    }

                    // Register listeners using Task.addOnSuccessListener() and addOnFailureListener()
                    val taskClass = task.javaClass
                    val addOnSuccessListenerMethod = taskClass.getMethod("addOnSuccessListener", successListenerClass)
                    val successTask = addOnSuccessListenerMethod.invoke(task, successProxy)
                    failureProxyRef = failureProxy // Keep reference
                    // The failure listener goes on the Task returned by addOnSuccessListener; if
                    // that is null, !! throws and the catch below logs it.
                    val addOnFailureListenerMethod = successTask!!.javaClass.getMethod("addOnFailureListener", failureListenerClass)
                    addOnFailureListenerMethod.invoke(successTask, failureProxyRef)

                    // Wait for callback (with 2 second timeout) - only waits if callback hasn't fired yet
                    val callbackSucceeded = latch.await(2, TimeUnit.SECONDS)

                    // False after the timeout; a late callback may still set resultRef, but
                    // nothing reads it.
                    if (callbackSucceeded) {
                        // A callback fired; the result is only set on success
                        val appSetIdInfo = resultRef
                        if (appSetIdInfo != null) {
                            Log.d("GaldeliaSDK", "AppSetIdProvider: Callback completed successfully")
                            // Parse AppSetIdInfo fields after callback succeeded
                            parseAppSetIdInfo(appSetIdInfo)
                        } else {
                            Log.d("GaldeliaSDK", "AppSetIdProvider: Callback completed but result is null")
                        }
                    } else {
                        // Timeout occurred - callback didn't fire
                        Log.d("GaldeliaSDK", "AppSetIdProvider: Timeout waiting for AppSet ID callback (2 seconds)")
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("GaldeliaSDK", "Error fetching AppSet ID: ${e.javaClass.simpleName} - ${e.message}")
        }
    }

    /**
     * Parses AppSetIdInfo fields using reflection after callback succeeds.
     * Uses AppSetIdInfo.getId() and getScope() methods.
     */
    private fun parseAppSetIdInfo(appSetIdInfo: Any) {
        try {
            val appSetIdInfoClass = appSetIdInfo.javaClass
            val getIdMethod = appSetIdInfoClass.getMethod("getId")
            val getScopeMethod = appSetIdInfoClass.getMethod("getScope")

            // Extract ID
            appSetId = getIdMethod.invoke(appSetIdInfo) as String?

            // Extract scope
            val scope = getScopeMethod.invoke(appSetIdInfo) as Int
            // Only the reflected SCOPE_APP value maps to "app"; every other value maps to
            // "developer". appSetId is assigned first, so a failing cast or field lookup keeps the
            // ID and leaves the scope null.
            appSetIdScope = when (scope) {
                AppSetIdInfo::class.java.getField("SCOPE_APP").getInt(null) -> "app"
                else -> "developer"
            }
            Log.d("GaldeliaSDK", "AppSet ID retrieved successfully")
        } catch (e: Exception) {
            Log.d("GaldeliaSDK", "Error parsing AppSet ID: ${e.message}")
        }
    }
}
