package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route that MainNavigator maps to MainNavCommand$OpenPremiumAppliedNotification.
 */
@Serializable
public final class MainPremiumAppliedNotificationDestination implements VpnnDestinations {
    public static final MainPremiumAppliedNotificationDestination INSTANCE = new MainPremiumAppliedNotificationDestination();
    /**
     * The serializer is resolved on first use and then reused. PUBLICATION allows duplicate
     * construction under contention, but callers all receive the first published instance.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(6));

    private MainPremiumAppliedNotificationDestination() {
    }

    /**
     * Compares by type only, so a second instance still equals INSTANCE, and the fixed hashCode
     * agrees.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof MainPremiumAppliedNotificationDestination) ? false : true;
        }
    }

    public int hashCode() {
        return 1839439475;
    }

    public final KSerializer<MainPremiumAppliedNotificationDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainPremiumAppliedNotificationDestination";
    }
}
