// Stand-in for the AmneziaWG library's org.amnezia.awg.config.InetEndpoint: a peer's "host:port" or "[v6]:port".
package org.amnezia.awg.config;

/**
 * Unlike the library's InetEndpoint, this stub has no getHost, getPort or getResolved, so an
 * endpoint is never resolved to an address; it can only be parsed, printed and compared.
 */
public final class InetEndpoint {
    private final String host;
    private final int port;

    private InetEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static InetEndpoint parse(String text) throws ParseException {
        String host;
        String port;
        if (text.startsWith("[")) {
            int close = text.indexOf("]:");
            if (close < 0) {
                throw new ParseException(InetEndpoint.class, text);
            }
            host = text.substring(1, close);
            port = text.substring(close + 2);
        } else {
            int colon = text.lastIndexOf(':');
            if (colon <= 0 || text.indexOf(':') != colon) {
                throw new ParseException(InetEndpoint.class, text);
            }
            host = text.substring(0, colon);
            port = text.substring(colon + 1);
        }
        if (host.isEmpty() || !(InetAddresses.VALID_HOSTNAME.matcher(host).matches() || host.contains(":"))) {
            throw new ParseException(InetEndpoint.class, text);
        }
        try {
            int value = Integer.parseInt(port);
            if (value < 0 || value > 65535) {
                throw new ParseException(InetEndpoint.class, text);
            }
            return new InetEndpoint(host, value);
        } catch (NumberFormatException e) {
            throw new ParseException(InetEndpoint.class, text);
        }
    }

    @Override
    public String toString() {
        return (host.contains(":") ? '[' + host + ']' : host) + ':' + port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InetEndpoint && host.equals(((InetEndpoint) other).host)
                && port == ((InetEndpoint) other).port;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port;
    }
}
