package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Singleton destination without fields; only its type identifies it.
 */
@Serializable
public final class OnboardingPeremenDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingPeremenDestination INSTANCE;

    static {
        OnboardingPeremenDestination onboardingPeremenDestination = new OnboardingPeremenDestination();
        INSTANCE = onboardingPeremenDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(19));
    }

    /**
     * Private constructor: INSTANCE is the single object created here.
     */
    private OnboardingPeremenDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
