/*
 * Checked exception for mapping failures; the str argument is never stored.
 */
package awg.network;

public final class MappingException extends Exception {
    public MappingException(String str) {
    }

    public MappingException() {
    }
}
