package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Field-less singleton destination; serialization carries only its type.
 */
@Serializable

public final class OnboardingVPNekoDestination implements VpnnDestinations {
    public static final Lazy $cachedSerializer$delegate;

    public static final OnboardingVPNekoDestination INSTANCE;

    static {
        OnboardingVPNekoDestination onboardingVPNekoDestination = new OnboardingVPNekoDestination();
        INSTANCE = onboardingVPNekoDestination;
        // The serializer is built once, on first use
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(22));
    }

    /**
     * Private constructor keeps INSTANCE the only instance built here.
     */
    private OnboardingVPNekoDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
