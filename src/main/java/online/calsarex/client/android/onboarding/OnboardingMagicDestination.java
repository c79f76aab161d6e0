package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton navigation destination with no state to serialize.
 */
@Serializable

public final class OnboardingMagicDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingMagicDestination INSTANCE;

    static {
        OnboardingMagicDestination onboardingMagicDestination = new OnboardingMagicDestination();
        INSTANCE = onboardingMagicDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(17));
    }

    /**
     * Only INSTANCE is constructed, so comparisons fall back to identity.
     */
    private OnboardingMagicDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
