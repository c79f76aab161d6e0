/*
 * Hands out the shared KSerializer for NetworkVerifierStepType, read from a lazily cached delegate
 * on that class.
 */
package vpn.network.verifier.config;

import kotlinx.serialization.KSerializer;

public final class NetworkVerifierStepType$Companion {
    public NetworkVerifierStepType$Companion() {
    }

    public final KSerializer<NetworkVerifierStepType> serializer() {
        return (KSerializer) NetworkVerifierStepType.$cachedSerializer$delegate.getValue();
    }
}
