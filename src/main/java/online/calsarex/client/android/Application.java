package online.calsarex.client.android;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * DataStore preference keys; renaming either string leaves values saved under the old name unread.
 */
public abstract class Application extends android.app.Application {
    private static final Preferences.Key<String> PREF_LOGIN_DATA = PreferencesKeys.stringKey("loginData");
    private static final Preferences.Key<String> PREF_PROXYING_TYPE = PreferencesKeys.stringKey("selectedProxyingType");
    // Assigned in the static block so that reading it forces class initialization.
    public static final int initState;

    static {
        initState = 0;
    }
}
