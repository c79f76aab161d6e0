package vpn.network.verifier

class NetworkVerifierUseCase(
    /**
     * The repository is supplied by the caller and kept for the object's lifetime.
     */
    val networkVerifierRepository: NetworkVerifierRepository
) {
    /**
     * Classifies the current network; null when no check config is set.
     */
    suspend fun verify(): NetworkVerifierResult? = networkVerifierRepository.verify()
}
