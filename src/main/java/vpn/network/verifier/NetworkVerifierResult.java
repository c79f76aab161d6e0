package vpn.network.verifier;

/**
 * Network Verifier result
 */
public interface NetworkVerifierResult {
    /**
     * No internet connection is available.
     */
    public static final class InternetUnavailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final InternetUnavailable INSTANCE = new InternetUnavailable();

        /**
         * Any two instances compare equal; the constant hash below keeps hashing consistent with that.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InternetUnavailable)) {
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

    /**
     * A regular internet connection is available.
     */
    public static final class RegularInternetAvailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final RegularInternetAvailable INSTANCE = new RegularInternetAvailable();

        /**
         * Every instance equals every other, so comparing against INSTANCE with equals always works.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RegularInternetAvailable)) {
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

    /**
     * The VPNN backend is unavailable.
     */
    public static final class VpnnBackendUnavailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final VpnnBackendUnavailable INSTANCE = new VpnnBackendUnavailable();

        /**
         * Equality is by type only, so any instance matches INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VpnnBackendUnavailable)) {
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

    /**
     * The whitelist backend is unavailable.
     */
    public static final class WhitelistBackendUnavailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final WhitelistBackendUnavailable INSTANCE = new WhitelistBackendUnavailable();

        /**
         * Any instance of this type equals any other; only the type is compared.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WhitelistBackendUnavailable)) {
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

    /**
     * The whitelist is degraded.
     */
    public static final class WhitelistDegraded implements vpn.network.verifier.NetworkVerifierResult {
        public static final WhitelistDegraded INSTANCE = new WhitelistDegraded();

        /**
         * Equality checks only the type, so every instance equals INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WhitelistDegraded)) {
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

    /**
     * Whitelisted internet is available.
     */
    public static final class WhitelistInternetAvailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final WhitelistInternetAvailable INSTANCE = new WhitelistInternetAvailable();

        /**
         * Equality is by type alone; any two instances compare equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WhitelistInternetAvailable)) {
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

    /**
     * The whitelist storage is unavailable.
     */
    public static final class WhitelistStorageUnavailable implements vpn.network.verifier.NetworkVerifierResult {
        public static final WhitelistStorageUnavailable INSTANCE = new WhitelistStorageUnavailable();

        /**
         * All instances are equal, since only the type is checked here.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WhitelistStorageUnavailable)) {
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
}
