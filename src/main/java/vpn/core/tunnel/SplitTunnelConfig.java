/*
 * Models the split-tunnel setting as a closed family of subclasses, since the package-private
 * constructor keeps subtypes inside this package; Disabled is offered as one shared INSTANCE.
 */
package vpn.core.tunnel;

/**
 * Which apps go through the tunnel.
 */
public abstract class SplitTunnelConfig {
    SplitTunnelConfig() {
    }

    /**
     * Split tunnel disabled.
     */
    public static final class Disabled extends SplitTunnelConfig {
        public static final Disabled INSTANCE = new Disabled();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Every Disabled equals every other, which fits the constant hashCode below.
            if (!(other instanceof Disabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1153206185;
        }

        @Override
        public final String toString() {
            return "Disabled";
        }
    }
}
