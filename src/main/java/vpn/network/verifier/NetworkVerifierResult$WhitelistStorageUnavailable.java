package vpn.network.verifier;

/**
 * The whitelist storage is unavailable.
 */
public final class NetworkVerifierResult$WhitelistStorageUnavailable implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$WhitelistStorageUnavailable INSTANCE = new vpn.network.verifier.NetworkVerifierResult$WhitelistStorageUnavailable();

    /**
     * All instances are equal, since only the type is checked here.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$WhitelistStorageUnavailable)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash is needed because every instance is equal.
     */
    @Override
    public final int hashCode() {
        return 31442193;
    }

    @Override
    public final String toString() {
        return "WhitelistStorageUnavailable";
    }
}
