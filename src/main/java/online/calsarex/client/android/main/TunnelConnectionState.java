/*
 * Four states a tunnel connection can be in, from disconnected to failed.
 */
package online.calsarex.client.android.main;

public enum TunnelConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED
}
