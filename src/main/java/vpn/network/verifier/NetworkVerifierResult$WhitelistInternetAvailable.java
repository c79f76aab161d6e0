package vpn.network.verifier;

/**
 * Whitelisted internet is available.
 */
public final class NetworkVerifierResult$WhitelistInternetAvailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$WhitelistInternetAvailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$WhitelistInternetAvailable();

    /**
     * Equality is by type alone; any two instances compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$WhitelistInternetAvailable)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash keeps equal instances in the same hash bucket.
     */
    @Override
    public final int hashCode() {
        return 1690628812;
    }

    @Override
    public final String toString() {
        return "WhitelistInternetAvailable";
    }
}
