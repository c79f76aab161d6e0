// Stand-in for the AmneziaWG library's org.amnezia.awg.config.BadConfigException: awg-quick text that is not a valid config.
package org.amnezia.awg.config;

public final class BadConfigException extends RuntimeException {
    public BadConfigException(Throwable cause) {
        super(cause == null ? "Invalid awg-quick config" : "Invalid awg-quick config: " + cause.getMessage(), cause);
    }
}
