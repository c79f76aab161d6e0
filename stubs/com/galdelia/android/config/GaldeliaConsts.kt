// Stand-in for the vendor SDK's constants (com.galdelia.android.config), as the tree's UserProfileManager reads them.
package com.galdelia.android.config

object GaldeliaConsts {
    /** A return to the app within this time continues the session (the figure UserProfileData's example uses). */
    const val SESSION_TIMEOUT_MS: Long = 30_000L
}
