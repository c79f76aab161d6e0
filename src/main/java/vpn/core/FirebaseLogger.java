package vpn.core;

import androidx.work.impl.Processor$$ExternalSyntheticLambda2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore$$ExternalSyntheticLambda4;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import yads.KeyValueTask;

/**
 * INSTANCE exists so the logger can be injected. log itself is static and needs no instance.
 */
public final class FirebaseLogger {
    public static final FirebaseLogger INSTANCE = new FirebaseLogger();

    // Reports a non-fatal to Crashlytics; any failure while reporting is swallowed.
    public static void log(Throwable throwable, Map customKeys, String message) {
        // A null throwable throws here, outside both try blocks, so this is the only failure a
        // caller can see.
        throwable.getClass();
        CrashlyticsCore crashlyticsCore;
        // This returns without reporting when Firebase is not initialised or Crashlytics is
        // absent.
        try {
            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlyticsCore = crashlytics.core;
        } catch (Throwable ignored) {
            return;
        }
        CrashlyticsWorkers crashlyticsWorkers = crashlyticsCore.crashlyticsWorkers;
        try {
            // Keys and the message are queued on the same worker ahead of the exception.
            if (customKeys != null) {
                for (Map.Entry entry : (Set<Map.Entry>) customKeys.entrySet()) {
                    String str = (String) entry.getKey();
                    // A non-String key or value throws ClassCastException. The catch below then
                    // drops the remaining keys, the message and the exception.
                    String str2 = (String) entry.getValue();
                    crashlyticsWorkers.common.submit(new KeyValueTask(crashlyticsCore, str, str2, 10));
                }
            }
            if (message != null) {
                // This is the offset from the Crashlytics start time. For example, a start at 1000
                // ms and a current time of 4500 ms gives 3500.
                long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.startTime;
                crashlyticsWorkers.common.submitTask(new CrashlyticsCore$$ExternalSyntheticLambda4(crashlyticsCore, currentTimeMillis, message));
            }
            Map emptyKeys = Collections.EMPTY_MAP;
            crashlyticsWorkers.common.submit(new Processor$$ExternalSyntheticLambda2(crashlyticsCore, throwable));
        } catch (Throwable ignored) {
        }
    }
}
