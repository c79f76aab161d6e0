package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless destination object; identity alone distinguishes it.
 */
@Serializable

public final class OnboardingSotkaDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingSotkaDestination INSTANCE;

    static {
        OnboardingSotkaDestination onboardingSotkaDestination = new OnboardingSotkaDestination();
        INSTANCE = onboardingSotkaDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(21));
    }

    /**
     * Only INSTANCE is created, keeping comparisons identity-based.
     */
    private OnboardingSotkaDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
