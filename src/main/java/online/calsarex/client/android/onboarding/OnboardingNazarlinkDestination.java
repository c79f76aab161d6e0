package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination; its serialized form has no fields.
 */
@Serializable

public final class OnboardingNazarlinkDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingNazarlinkDestination INSTANCE;

    static {
        OnboardingNazarlinkDestination onboardingNazarlinkDestination = new OnboardingNazarlinkDestination();
        INSTANCE = onboardingNazarlinkDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(18));
    }

    /**
     * Kept private so INSTANCE stays the sole instance built in this class.
     */
    private OnboardingNazarlinkDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
