// Stand-in for the AmneziaWG library's org.amnezia.awg.crypto.KeyFormatException: a key text that is not a 32-byte key.
package org.amnezia.awg.crypto;

public final class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
