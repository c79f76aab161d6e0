/*
 * Fetches the Firebase app instance ID through a pluggable client, blocking the calling thread for
 * up to the timeout. The first non-empty result is cached for all instances. fetch returns the
 * cached value when there is one. Otherwise it asks the client to schedule a request whose
 * callback stores the result and releases a latch. It returns null for a null context, an
 * unscheduled request, a timeout, an empty result or any throwable.
 */
package com.galdelia.android.utils

import android.content.Context
import android.util.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Fetches and caches the Firebase app instance ID via reflection when available.
 *
 * Returns null when Firebase Analytics is unavailable, the request fails or times out.
 */
class FirebaseAppInstanceIdProvider @JvmOverloads constructor(
    private val client: FirebaseAppInstanceIdClient = ReflectionFirebaseAppInstanceIdClient(),
    private val timeoutSeconds: Long = TIMEOUT_SECONDS,
) {

    fun fetch(context: Context?): String? {
        if (context == null) return null

        // On a cache hit the client is skipped entirely, so calls after one success never block.
        cachedAppInstanceId?.let { return it }

        return try {
            val latch = CountDownLatch(1)
            // The lambda writes into this one-slot array so the result is readable here after
            // await.
            val captured = arrayOfNulls<String>(1)

            val scheduled = client.requestAppInstanceId(context) { result ->
                captured[0] = result
                latch.countDown()
            }

            // False means the client could not start a request, so waiting would only run out the
            // timeout.
            if (!scheduled) return null

            // await returns false on timeout; a callback firing later still writes captured, which
            // this call no longer reads.
            if (!latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                Log.d(TAG, "FirebaseAppInstanceIdProvider: timed out waiting for app instance ID")
                return null
            }

            // An empty string counts as missing and is not cached, so the next fetch asks again.
            captured[0]?.takeIf { it.isNotEmpty() }?.also { result ->
                cachedAppInstanceId = result
            }
        } catch (throwable: Throwable) {
            Log.d(TAG, "FirebaseAppInstanceIdProvider: error fetching app instance ID: ${throwable.javaClass.simpleName}")
            null
        }
    }

    companion object {
        private const val TAG = "GaldeliaSDK"
        private const val TIMEOUT_SECONDS = 2L

        /**
         * Volatile so a value cached on one thread is seen by fetch on other threads.
         */
        @Volatile
        internal var cachedAppInstanceId: String? = null
    }
}
