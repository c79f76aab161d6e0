// Stand-in for the AmneziaWG library's org.amnezia.awg.crypto.KeyPair: holds the interface's private key.
package org.amnezia.awg.crypto;

public final class KeyPair {
    private final Key privateKey;

    public KeyPair(Key privateKey) {
        this.privateKey = privateKey;
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyPair && privateKey.equals(((KeyPair) other).privateKey);
    }

    @Override
    public int hashCode() {
        return privateKey.hashCode();
    }
}
