package vpn.core.tunnel;

/**
 * Split tunnel disabled.
 */
public final class SplitTunnelConfig$Disabled {
    public static final SplitTunnelConfig$Disabled INSTANCE = new SplitTunnelConfig$Disabled();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplitTunnelConfig$Disabled)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance compares equal, so the hash must be one constant shared by all of them.
     */
    @Override
    public final int hashCode() {
        return -1153206185;
    }

    @Override
    public final String toString() {
        return "Disabled";
    }
}
