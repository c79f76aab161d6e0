package vpn.network.verifier

/**
 * Network Verifier result
 */
sealed interface NetworkVerifierResult {
    /**
     * No internet connection is available.
     */
    data object InternetUnavailable : NetworkVerifierResult

    /**
     * A regular internet connection is available.
     */
    data object RegularInternetAvailable : NetworkVerifierResult

    /**
     * The VPNN backend is unavailable.
     */
    data object VpnnBackendUnavailable : NetworkVerifierResult

    /**
     * The whitelist backend is unavailable.
     */
    data object WhitelistBackendUnavailable : NetworkVerifierResult

    /**
     * The whitelist is degraded.
     */
    data object WhitelistDegraded : NetworkVerifierResult

    /**
     * Whitelisted internet is available.
     */
    data object WhitelistInternetAvailable : NetworkVerifierResult

    /**
     * The whitelist storage is unavailable.
     */
    data object WhitelistStorageUnavailable : NetworkVerifierResult
}
