/*
 * Decides the app's UI language and picks text in that language from per-language maps. The
 * supported codes come from a string-array resource. getLanguage prefers a stored choice, then the
 * device language, then English, and getLocalizedString looks up that code in a map, falling back
 * to English and then to an empty string.
 */
package awg.share;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;

import st.uboo.android.client.R;

public final class LanguageStore {

  public final Set supportedLanguages;
  public final SharedPreferences prefs;

  public LanguageStore(Context context) {
    // Mode 0 is MODE_PRIVATE, so only this app can read the file.
    this.prefs =
        context.getSharedPreferences("app_locale_prefs", 0);
    String[] stringArray =
        context.getResources().getStringArray(R.array.share_supported_languages);
    this.supportedLanguages = ArraysKt.toSet(stringArray);
  }

  /**
   * Example: device language fr is not supported and stored de is, giving de; a stored xx is not
   * supported, giving en. The en fallback is returned without being checked against the supported
   * set.
   */
  public final String getLanguage() {
    String language = Locale.getDefault().getLanguage();
    Set set = this.supportedLanguages;
    if (!set.contains(language)) {
      language = null;
    }
    if (language == null) {
      language = "en";
    }
    // With nothing stored, the device-derived default comes back and passes the same check, while
    // a stored code outside the supported set is ignored.
    String string = this.prefs.getString("language", language);
    if (string != null) {
      if (!set.contains(string)) {
        string = null;
      }
      if (string != null) {
        return string;
      }
    }
    return language;
  }

  public final String getLocalizedString(Map map) {
    String language = getLanguage();
    // Map keys must be the codes getLanguage returns; a missing key and a null value both fall
    // through to en.
    String text = (String) map.get(language);
    if (text == null) {
      text = (String) map.get("en");
      if (text == null) {
        // Neither the chosen language nor en is present, so the result is empty rather than null.
        return "";
      }
    }
    return text;
  }
}
