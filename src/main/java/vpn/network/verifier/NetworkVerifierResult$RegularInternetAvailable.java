package vpn.network.verifier;

/**
 * A regular internet connection is available.
 */
public final class NetworkVerifierResult$RegularInternetAvailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$RegularInternetAvailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$RegularInternetAvailable();

    /**
     * Every instance equals every other, so comparing against INSTANCE with equals always works.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$RegularInternetAvailable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1209237801;
    }

    @Override
    public final String toString() {
        return "RegularInternetAvailable";
    }
}
