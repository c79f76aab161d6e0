package vpn.network.verifier;

/**
 * The VPNN backend is unavailable.
 */
public final class NetworkVerifierResult$VpnnBackendUnavailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$VpnnBackendUnavailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$VpnnBackendUnavailable();

    /**
     * Equality is by type only, so any instance matches INSTANCE.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$VpnnBackendUnavailable)) {
            return false;
        }
        return true;
    }

    /**
     * The constant hash keeps hashing consistent with type-only equality.
     */
    @Override
    public final int hashCode() {
        return 1794374145;
    }

    @Override
    public final String toString() {
        return "VpnnBackendUnavailable";
    }
}
