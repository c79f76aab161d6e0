package vpn.network.verifier;

/**
 * No internet connection is available.
 */
public final class NetworkVerifierResult$InternetUnavailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$InternetUnavailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$InternetUnavailable();

    /**
     * Any two instances compare equal; the constant hash below keeps hashing consistent with that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$InternetUnavailable)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash is required because all instances are equal to each other.
     */
    @Override
    public final int hashCode() {
        return 1554248932;
    }

    @Override
    public final String toString() {
        return "InternetUnavailable";
    }
}
