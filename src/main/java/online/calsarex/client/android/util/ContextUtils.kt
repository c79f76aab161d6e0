/*
 * Wraps an app Context and a LanguageStore to answer device and locale questions: a context
 * localized to the stored language, TV detection, string lookup, the device id and the install
 * source. Each call reads the platform afresh; nothing is cached.
 */
package online.calsarex.client.android.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import awg.share.LanguageStore
import awg.share.localizedConfiguration

class ContextUtils(
    val ctx: Context,
    val languageStore: LanguageStore,
) {

    /** The base context of an activity, with the locale of the stored language. */
    fun createContext(base: Context): Context {
        return base.createConfigurationContext(base.resources.configuration.localizedConfiguration(languageStore.getLanguage()))
    }

    fun isTv(): Boolean =
        (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    fun getString(resId: Int, vararg formatArgs: Any): String = ctx.getString(resId, *formatArgs)

    /**
     * A null ANDROID_ID becomes an empty string through orEmpty.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * A null installer package, as with a sideloaded install, compares unequal and gives false.
     */
    fun isInstalledFromGooglePlay(): Boolean =
        ctx.packageManager.getInstallSourceInfo(ctx.packageName).installingPackageName == "com.android.vending"
}
