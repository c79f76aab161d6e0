package vpn.network.verifier;

public final class NetworkVerifierUseCase {
    public final vpn.network.verifier.NetworkVerifierRepository networkVerifierRepository;

    /**
     * The repository is supplied by the caller and kept for the object's lifetime.
     */
    public NetworkVerifierUseCase(vpn.network.verifier.NetworkVerifierRepository networkVerifierRepository) {
        this.networkVerifierRepository = networkVerifierRepository;
    }
}
