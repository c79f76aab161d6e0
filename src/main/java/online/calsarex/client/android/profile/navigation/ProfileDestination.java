package online.calsarex.client.android.profile.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Equality is by type alone, so every instance matches INSTANCE. The fixed hash code keeps
 * hashCode consistent with that.
 */
@Serializable
public final class ProfileDestination implements VpnnDestinations {

    public static final ProfileDestination INSTANCE = new ProfileDestination();
    /**
     * Built once on first use. Under PUBLICATION, racing threads may each run the factory, but all
     * of them get the single stored serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(24));

    private ProfileDestination() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1560504142;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "ProfileDestination";
    }
}
