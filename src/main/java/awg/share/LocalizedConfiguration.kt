package awg.share

import android.content.res.Configuration
import java.util.Locale

/** A copy of this configuration with the locale of the language code [language]. */
fun Configuration.localizedConfiguration(language: String): Configuration =
    Configuration(this).apply { setLocale(Locale.forLanguageTag(language)) }
