package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton navigation destination with no fields to serialize.
 */
@Serializable

public final class OnboardingSecondDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingSecondDestination INSTANCE;

    static {
        OnboardingSecondDestination onboardingSecondDestination = new OnboardingSecondDestination();
        INSTANCE = onboardingSecondDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(20));
    }

    /**
     * Private, so INSTANCE is the only object constructed here.
     */
    private OnboardingSecondDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
