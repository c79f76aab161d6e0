package vpn.network.verifier;

/**
 * Network Verifier result
 */
public interface NetworkVerifierResult {
}
