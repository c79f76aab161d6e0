package vpn.network.verifier;

/**
 * The whitelist is degraded.
 */
public final class NetworkVerifierResult$WhitelistDegraded implements vpn.network.verifier.NetworkVerifierResult {
    public static final vpn.network.verifier.NetworkVerifierResult$WhitelistDegraded INSTANCE = new vpn.network.verifier.NetworkVerifierResult$WhitelistDegraded();

    /**
     * Equality checks only the type, so every instance equals INSTANCE.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkVerifierResult$WhitelistDegraded)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is constant because all instances compare equal.
     */
    @Override
    public final int hashCode() {
        return -273690518;
    }

    @Override
    public final String toString() {
        return "WhitelistDegraded";
    }
}
