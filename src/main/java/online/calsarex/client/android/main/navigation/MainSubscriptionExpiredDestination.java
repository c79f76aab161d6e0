package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route that MainNavigator turns into MainNavCommand$OpenSubscriptionExpiredBanner.
 */
@Serializable
public final class MainSubscriptionExpiredDestination implements VpnnDestinations {
    public static final MainSubscriptionExpiredDestination INSTANCE = new MainSubscriptionExpiredDestination();
    /**
     * Serializer is cached after first access. With PUBLICATION, concurrent first calls may each
     * create one, but the value stored first is returned to everyone.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(7));

    private MainSubscriptionExpiredDestination() {
    }

    /**
     * All instances are equal by type, so returning one constant hashCode keeps equals and
     * hashCode in agreement.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof MainSubscriptionExpiredDestination) ? false : true;
        }
    }

    public int hashCode() {
        return -2081239280;
    }

    public final KSerializer<MainSubscriptionExpiredDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainSubscriptionExpiredDestination";
    }
}
