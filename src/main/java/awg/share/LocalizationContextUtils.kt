/*
 * Supplies strings in the language kept by languageStore rather than the device's. It builds a
 * Context with a localized configuration and caches it with that language code. Every lookup
 * compares the current code with the cached one, so a change in the store rebuilds the context on
 * the next call. Product strings first map the resource id through productStringResolver.
 */
package awg.share

import android.content.Context
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl

class LocalizationContextUtils(
    val context: Context,
    val languageStore: LanguageStore,
    val productStringResolver: ProductStringResolverImpl
) {

    var cachedLocalizedContext: Context? = null
    var cachedLanguage: String? = null

    fun getCachedLocaleContext(): Context {
        val currentCode = languageStore.getLanguage()
        val cached = cachedLocalizedContext
        // The cache is reused only when the codes match; a null code matches a null cached
        // language.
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
        // The id is resolved against the base context's resources, but the text is read from the
        // localized context.
        val resources = context.resources
        return localeCtx.getString(productStringResolver.resolve(resources, resId))
    }

    fun getProductQuantityStringWithNewContext(resId: Int, quantity: Int): String {
        val localeCtx = getCachedLocaleContext()
        // The quantity both picks the plural form for the language and fills the first format
        // argument.
        return localeCtx.resources.getQuantityString(productStringResolver.resolve(context.resources, resId), quantity, quantity)
    }

    /** Stores the supported language that follows the current one; the next lookup rebuilds the context. */
    fun toggleLanguage() {
        val languages = languageStore.supportedLanguages.map { it as String }
        // With [en, ru] and ru current, (1+1)%2 gives index 0, so en. An unlisted language makes
        // indexOf return -1, which also selects index 0.
        val next = languages[(languages.indexOf(languageStore.getLanguage()) + 1) % languages.size]
        languageStore.prefs.edit().putString("language", next).apply()
    }

}
