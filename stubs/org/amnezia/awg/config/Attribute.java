// Stand-in for the AmneziaWG library's org.amnezia.awg.config.Attribute: one "Key = Value" line of awg-quick text.
package org.amnezia.awg.config;

import java.util.Optional;
import java.util.regex.Pattern;

public final class Attribute {
    public static final Pattern LIST_SEPARATOR = Pattern.compile("\\s*,\\s*");
    private static final Pattern KEY = Pattern.compile("[A-Za-z0-9_]+");

    public final String key;
    public final String value;

    private Attribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A line with nothing after '=' parses here to an empty value, unlike the library, whose line
     * pattern needs at least one character after '='.
     */
    public static Optional<Attribute> parse(CharSequence line) {
        String text = line.toString();
        // Split at the first '=': base64 values end in '=' themselves.
        int equals = text.indexOf('=');
        if (equals <= 0) {
            return Optional.empty();
        }
        String key = text.substring(0, equals).trim();
        if (!KEY.matcher(key).matches()) {
            return Optional.empty();
        }
        return Optional.of(new Attribute(key, text.substring(equals + 1).trim()));
    }

    public static String join(Iterable<?> values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
