// Stand-in for the vendor SDK's interface (com.galdelia.android.utils) that the tree's ReflectionFirebaseAppInstanceIdClient implements.
package com.galdelia.android.utils

import android.content.Context

interface FirebaseAppInstanceIdClient {
    /** Returns false when no request was started, else calls onComplete once with the id or null. */
    fun requestAppInstanceId(context: Context, onComplete: (String?) -> Unit): Boolean
}
