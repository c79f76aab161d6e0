package awg.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdelia.android.GaldeliaSDK;

/**
 * Every identity change goes to both Firebase Analytics and Galdelia, Firebase first.
 */
public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;
    public final GaldeliaSDK galdelia;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, GaldeliaSDK galdeliaSdk) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.galdelia = galdeliaSdk;
    }
    // Sets the user id on Firebase and on Galdelia.
    public final void setUserId(String id) {
        firebaseAnalytics.setUserId(id);
        galdelia.setCustomerUserId(id);
    }

    // The same event name goes to both Firebase and Galdelia.
    public final void logEvent(String name) {
        firebaseAnalytics.logEvent(name, new Bundle());
        galdelia.eventWithName(name);
    }

    public final void logPurchase(String currency, double value, double price, String orderId, boolean acknowledged) {
        Bundle params = new Bundle();
        params.putString("currency", currency);
        params.putDouble("value", value);
        params.putDouble("price", price);
        params.putString("transaction_id", orderId);
        params.putBoolean("acknowledged", acknowledged);
        firebaseAnalytics.logEvent("purchase", params);
        galdelia.eventWithName("purchase");
    }
}
