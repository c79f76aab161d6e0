/*
 * Checked exception that carries no message, code or other state.
 */
package awg.network;

public final class NetworkCodeException extends Exception {
}
