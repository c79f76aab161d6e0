package online.calsarex.client.android.main.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.SerializerSupplier;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton route with no entry in MainNavigator, so navigating to it there yields Idle.
 */
@Serializable
public final class MainDestination implements VpnnDestinations {
    public static final MainDestination INSTANCE = new MainDestination();
    /**
     * Serializer is created once on first access. With PUBLICATION, racing threads may compute it,
     * but the first stored result wins.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(4));

    private MainDestination() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof MainDestination) ? false : true;
        }
    }

    public int hashCode() {
        return -2132779804;
    }

    public final KSerializer<MainDestination> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainDestination";
    }
}
