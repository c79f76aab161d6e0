/*
 * Wraps a Ktor HttpClient supplied by the caller and exposes it as a final field.
 */
package vpn.network.verifier;

public final class NetworkVerifierApi {
    public final io.ktor.client.HttpClient httpClient;

    public NetworkVerifierApi(io.ktor.client.HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
