package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route that MainNavigator turns into MainNavCommand$OpenDailyLimitBanner.
 */
@Serializable
public final class MainDailyLimitDestination implements VpnnDestinations {
    public static final MainDailyLimitDestination INSTANCE = new MainDailyLimitDestination();
    /**
     * Lazily built serializer. Under PUBLICATION, concurrent first calls may each build one, but
     * all callers see the same stored value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(3));

    private MainDailyLimitDestination() {
    }

    /**
     * Matches any instance of this class, keeping the fixed hashCode consistent with equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof MainDailyLimitDestination) ? false : true;
        }
    }

    public int hashCode() {
        return -629480734;
    }

    public final KSerializer<MainDailyLimitDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainDailyLimitDestination";
    }
}
