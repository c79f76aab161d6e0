// Stand-in for the AmneziaWG library's org.amnezia.awg.config.InetNetwork: an address with a prefix length ("10.0.0.2/32").
package org.amnezia.awg.config;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Unlike the library, which offers getAddress and getMask, this stub keeps both private with no
 * getters, so a network can only be printed or compared.
 */
public final class InetNetwork {
    private final InetAddress address;
    private final int mask;

    private InetNetwork(InetAddress address, int mask) {
        this.address = address;
        this.mask = mask;
    }

    public static InetNetwork parse(String text) throws ParseException {
        int slash = text.indexOf('/');
        String host = slash < 0 ? text : text.substring(0, slash);
        InetAddress address = InetAddresses.parse(host);
        int maxMask = address instanceof Inet4Address ? 32 : 128;
        int mask = maxMask;
        if (slash >= 0) {
            try {
                mask = Integer.parseInt(text.substring(slash + 1).trim());
            } catch (NumberFormatException e) {
                throw new ParseException(Integer.class, text);
            }
            if (mask < 0 || mask > maxMask) {
                throw new ParseException(Integer.class, text);
            }
        }
        return new InetNetwork(address, mask);
    }

    @Override
    public String toString() {
        return address.getHostAddress() + '/' + mask;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InetNetwork && address.equals(((InetNetwork) other).address)
                && mask == ((InetNetwork) other).mask;
    }

    @Override
    public int hashCode() {
        return address.hashCode() ^ mask;
    }
}
