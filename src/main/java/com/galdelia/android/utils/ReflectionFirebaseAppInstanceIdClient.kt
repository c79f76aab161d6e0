/*
 * Calls FirebaseAnalytics.getInstance(context).getAppInstanceId() through reflection and attaches
 * a dynamic-proxy OnCompleteListener to the returned Task. requestAppInstanceId returns true once
 * the listener is registered. It returns false if any step throws or yields null, and then the
 * callback is never invoked. When the task completes, the callback receives its String result, or
 * null if the task failed or the result cannot be read.
 */
package com.galdelia.android.utils

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.Proxy

class ReflectionFirebaseAppInstanceIdClient : FirebaseAppInstanceIdClient {

    override fun requestAppInstanceId(
        context: Context,
        onComplete: (String?) -> Unit,
    ): Boolean {
        return try {
            val analyticsClass = FirebaseAnalytics::class.java
            val getInstance = analyticsClass.getMethod("getInstance", Context::class.java)
            // getInstance is static, so invoke gets a null receiver.
            val analytics = getInstance.invoke(null, context) ?: return false

            val getInstanceId = analyticsClass.getMethod("getAppInstanceId")
            val idTask = getInstanceId.invoke(analytics) ?: return false

            val onCompleteListenerClass = OnCompleteListener::class.java
            val taskClass = Task::class.java
            // The proxy returns null for every interface call; only onComplete forwards the
            // completed task, its first argument, to resultOrNull.
            val listener = Proxy.newProxyInstance(
                this::class.java.classLoader,
                arrayOf(onCompleteListenerClass),
            ) { _, method, args ->
                if (method.name == "onComplete") {
                    onComplete(resultOrNull(taskClass, args?.get(0)))
                }
                null
            }

            // The method is looked up on Task itself rather than on idTask's runtime class.
            val addOnCompleteListener = taskClass.getMethod("addOnCompleteListener", onCompleteListenerClass)
            addOnCompleteListener.invoke(idTask, listener)
            true
        } catch (throwable: Throwable) {
            // Catching Throwable also turns a NoClassDefFoundError from missing Firebase or tasks
            // classes into false.
            Log.d("GaldeliaSDK", "FirebaseAppInstanceIdProvider: Firebase Analytics not available (${throwable.javaClass.simpleName})")
            false
        }
    }

    private fun resultOrNull(taskClass: Class<*>, task: Any?): String? {
        if (task == null) return null

        return try {
            // A non-Boolean return is treated as unsuccessful through the safe cast and elvis.
            val isSuccessful = taskClass.getMethod("isSuccessful").invoke(task) as? Boolean ?: false
            if (!isSuccessful) return null

            // The result is read only after success; a non-String result becomes null.
            taskClass.getMethod("getResult").invoke(task) as? String
        } catch (_: Throwable) {
            // Any reflection failure becomes null instead of escaping from the listener callback.
            null
        }
    }

    companion object {
        private const val FIREBASE_ANALYTICS_CLASS = "com.google.firebase.analytics.FirebaseAnalytics"
        private const val ON_COMPLETE_LISTENER_CLASS = "com.google.android.gms.tasks.OnCompleteListener"
        private const val TASK_CLASS = "com.google.android.gms.tasks.Task"
    }
}
