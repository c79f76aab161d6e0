/*
 * Records a throwable as a non-fatal Crashlytics report, first attaching any string custom keys
 * and a log message so they go with that report. If the Crashlytics instance cannot be obtained
 * the call returns without reporting, and any error thrown while reporting is caught and dropped.
 */
package vpn.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class FirebaseLogger {
    public static final FirebaseLogger INSTANCE = new FirebaseLogger();

    // Reports a non-fatal to Crashlytics; any failure while reporting is swallowed.
    public static void log(Throwable throwable, Map customKeys, String message) {
        // A null throwable fails here with NullPointerException, outside both try blocks, so it
        // reaches the caller.
        throwable.getClass();
        FirebaseCrashlytics crashlytics;
        try {
            crashlytics = FirebaseCrashlytics.getInstance();
        } catch (Throwable ignored) {
            return;
        }
        try {
            // Keys and the message are set ahead of the exception.
            if (customKeys != null) {
                // Keys and values are cast to String; a non-String entry throws
                // ClassCastException, which the catch below absorbs, so nothing after that entry
                // is recorded.
                for (Map.Entry entry : (Set<Map.Entry>) customKeys.entrySet()) {
                    String str = (String) entry.getKey();
                    String str2 = (String) entry.getValue();
                    crashlytics.setCustomKey(str, str2);
                }
            }
            if (message != null) {
                crashlytics.log(message);
            }
            Map emptyKeys = Collections.EMPTY_MAP;
            crashlytics.recordException(throwable);
        } catch (Throwable ignored) {
        }
    }
}
