package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Route with no arguments, held as one singleton, so navigation compares it by type alone.
 */
@Serializable
public final class SupportDisconnectWarningDestination implements VpnnDestinations {
    public static final SupportDisconnectWarningDestination INSTANCE = new SupportDisconnectWarningDestination();
    public static final Lazy $cachedSerializer$delegate;

    /**
     * Equal to any SupportDisconnectWarningDestination. There are no fields to compare.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportDisconnectWarningDestination)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Fixed value, consistent with equals returning true for every instance.
        return -337887346;
    }

    public String toString() {
        return "SupportDisconnectWarningDestination";
    }

    private SupportDisconnectWarningDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    static {
        Topic$$ExternalSyntheticLambda0 serializerFactory = new Topic$$ExternalSyntheticLambda0(28);
        // The serializer is built on first serializer() call. Under PUBLICATION, racing threads
        // may build it twice, but all of them get the single stored value.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
