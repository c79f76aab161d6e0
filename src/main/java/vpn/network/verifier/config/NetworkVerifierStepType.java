package vpn.network.verifier.config;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

import yads.ag0$$ExternalSyntheticLambda0;

/**
 * Each serializer is built lazily in PUBLICATION mode, so concurrent first calls may each build
 * one, but one stored value wins.
 */
@Serializable
public enum NetworkVerifierStepType {
    HTTP_REQUEST;

    public static final NetworkVerifierStepType$Companion Companion = new NetworkVerifierStepType$Companion();

    // Serializer is created on first use
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ag0$$ExternalSyntheticLambda0(25));
}
