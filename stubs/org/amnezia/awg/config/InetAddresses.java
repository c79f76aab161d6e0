// Stand-in for the AmneziaWG library's org.amnezia.awg.config.InetAddresses: numeric IPv4/IPv6 addresses, never a DNS lookup.
package org.amnezia.awg.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class InetAddresses {
    /**
     * The library keeps its hostname pattern private and offers isHostname; here the pattern
     * itself is public and there is no isHostname.
     */
    public static final Pattern VALID_HOSTNAME = Pattern.compile(
            "(?=.{1,253}\\.?$)[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?");
    private static final Pattern IPV4 = Pattern.compile("(?:(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern IPV6 = Pattern.compile("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*");

    private InetAddresses() {
    }

    public static InetAddress parse(String text) throws ParseException {
        String address = text.trim();
        if (address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length() - 1);
        }
        // Only literals get through, so getByName never asks a resolver.
        if (!IPV4.matcher(address).matches() && !IPV6.matcher(address).matches()) {
            throw new ParseException(InetAddress.class, text);
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new ParseException(InetAddress.class, text);
        }
    }
}
