package vpn.network.verifier;

/**
 * The whitelist backend is unavailable.
 */
public final class NetworkVerifierResult$WhitelistBackendUnavailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$WhitelistBackendUnavailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$WhitelistBackendUnavailable();

    /**
     * Any instance of this type equals any other; only the type is compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$WhitelistBackendUnavailable)) {
            return false;
        }
        return true;
    }

    /**
     * One fixed hash for all instances, matching type-only equality.
     */
    @Override
    public final int hashCode() {
        return -182933672;
    }

    @Override
    public final String toString() {
        return "WhitelistBackendUnavailable";
    }
}
