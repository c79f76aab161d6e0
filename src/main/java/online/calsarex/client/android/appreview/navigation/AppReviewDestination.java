package online.calsarex.client.android.appreview.navigation;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton destination. Every instance compares equal, so the fixed hash code keeps equals and
 * hashCode consistent.
 */
@Serializable
public final class AppReviewDestination implements VpnnDestinations {
    public static final AppReviewDestination INSTANCE = new AppReviewDestination();

    /**
     * The serializer is built lazily on first use. PUBLICATION mode lets racing threads compute
     * it, but only one value is published.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(16));

    private AppReviewDestination() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewDestination)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1002477074;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "AppReviewDestination";
    }
}
