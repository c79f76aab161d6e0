// Stand-in for the vendor SDK's store (com.galdelia.android.store): keeps the user profile JSON in the app's SharedPreferences.
package com.galdelia.android.store

import android.content.Context

class GaldeliaDatasource(context: Context) {
    private val prefs = context.getSharedPreferences("galdelia_sdk", Context.MODE_PRIVATE)

    fun getUserProfileData(): String? = prefs.getString(USER_PROFILE_DATA, null)

    fun setUserProfileData(json: String) {
        prefs.edit().putString(USER_PROFILE_DATA, json).apply()
    }

    private companion object {
        const val USER_PROFILE_DATA = "user_profile_data"
    }
}
