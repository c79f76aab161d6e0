package awg.share

import android.content.Context
import kotlin.text.localizedConfiguration
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl

class LocalizationContextUtils(
    val context: Context,
    val languageStore: LanguageStore,
    val productStringResolver: ProductStringResolverImpl
) {

    var cachedLocalizedContext: Context? = null
    var cachedLanguage: String? = null

    /**
     * The cached context is reused only while the language code is unchanged, and is rebuilt when
     * the code changes.
     */
    fun getCachedLocaleContext(): Context {
        val currentCode = languageStore.getLanguage()
        val cached = cachedLocalizedContext
        if (cached != null && cachedLanguage == currentCode) return cached

        val localizedConfiguration = context.resources.configuration.localizedConfiguration(languageStore.getLanguage())
        val localeCode = languageStore.getLanguage()
        val created = context.createConfigurationContext(localizedConfiguration)

        cachedLocalizedContext = created
        cachedLanguage = localeCode
        return created
    }


    fun getProductStringWithNewContext(resId: Int): String {
        val localeCtx = getCachedLocaleContext()
        // The resource id is resolved against the base context's resources, but the string is read
        // from the context built for the stored language.
        val resources = context.resources
        return localeCtx.getString(productStringResolver.resolve(resources, resId))
    }

}
