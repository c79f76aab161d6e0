package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route that MainNavigator maps to MainNavCommand$OpenPremiumAd.
 */
@Serializable
public final class MainPremiumAdDestination implements VpnnDestinations {
    public static final MainPremiumAdDestination INSTANCE = new MainPremiumAdDestination();
    /**
     * Built lazily and stored once. In PUBLICATION mode, threads racing on first access may each
     * run the supplier, but only the first result is kept.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(5));

    private MainPremiumAdDestination() {
    }

    /**
     * Type-based equality: every instance of this class counts as equal to INSTANCE.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof MainPremiumAdDestination) ? false : true;
        }
    }

    public int hashCode() {
        return -1307043138;
    }

    public final KSerializer<MainPremiumAdDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainPremiumAdDestination";
    }
}
