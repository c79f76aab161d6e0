/*
 * Hands out the shared KSerializer for NetworkVerifierGroup, read from a lazily cached delegate on
 * that class.
 */
package vpn.network.verifier.config;

import kotlinx.serialization.KSerializer;

public final class NetworkVerifierGroup$Companion {
    public NetworkVerifierGroup$Companion() {
    }

    public final KSerializer<NetworkVerifierGroup> serializer() {
        return (KSerializer) NetworkVerifierGroup.$cachedSerializer$delegate.getValue();
    }
}
