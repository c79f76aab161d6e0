package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Field-less navigation destination; serialization carries nothing but its type.
 */
@Serializable

public final class OnboardingFirstDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingFirstDestination INSTANCE;

    static {
        OnboardingFirstDestination onboardingFirstDestination = new OnboardingFirstDestination();
        INSTANCE = onboardingFirstDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(16));
    }

    /**
     * Private constructor leaves INSTANCE as the only object created here.
     */
    private OnboardingFirstDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
