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
public enum NetworkVerifierGroup {
    A,
    B,
    C,
    D,
    STORAGE;

    public static final NetworkVerifierGroup$Companion Companion = new NetworkVerifierGroup$Companion();

    // Serializer is created on first use
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ag0$$ExternalSyntheticLambda0(19));
}
