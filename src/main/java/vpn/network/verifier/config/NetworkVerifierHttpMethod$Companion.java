/*
 * Hands out the shared KSerializer for NetworkVerifierHttpMethod, read from a lazily cached
 * delegate on that class.
 */
package vpn.network.verifier.config;

import kotlinx.serialization.KSerializer;

public final class NetworkVerifierHttpMethod$Companion {
    public NetworkVerifierHttpMethod$Companion() {
    }

    public final KSerializer<NetworkVerifierHttpMethod> serializer() {
        return (KSerializer) NetworkVerifierHttpMethod.$cachedSerializer$delegate.getValue();
    }
}
