// Stand-in for the AmneziaWG library's org.amnezia.awg.crypto.Key: a 32-byte key read from and written as base64 or hex.
package org.amnezia.awg.crypto;

import java.util.Arrays;
import java.util.Base64;

/**
 * Unlike the library's Key, this stub has no fromBytes or getBytes, so a key is made only from
 * base64 or hex text.
 */
public final class Key {
    private static final int LENGTH = 32;
    private final byte[] key;

    private Key(byte[] key) {
        this.key = key;
    }

    public static Key fromBase64(String text) throws KeyFormatException {
        // 32 bytes take 44 base64 characters, the last one '='.
        if (text.length() != 44 || text.charAt(43) != '=') {
            throw new KeyFormatException("Key is not 44 base64 characters: " + text);
        }
        try {
            return new Key(Base64.getDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            throw new KeyFormatException("Key is not base64: " + text);
        }
    }

    public static Key fromHex(String text) throws KeyFormatException {
        if (text.length() != LENGTH * 2) {
            throw new KeyFormatException("Key is not 64 hex digits: " + text);
        }
        byte[] bytes = new byte[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new KeyFormatException("Key is not hex: " + text);
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return new Key(bytes);
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(key);
    }

    public String toHex() {
        StringBuilder sb = new StringBuilder(LENGTH * 2);
        for (byte b : key) {
            sb.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        // The library compares key bytes in constant time with MessageDigest.isEqual; this stub
        // uses Arrays.equals, which stops at the first differing byte.
        return other instanceof Key && Arrays.equals(key, ((Key) other).key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
