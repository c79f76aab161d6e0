/*
 * Immutable pair of byte totals, totalRxBytes and totalTxBytes, fixed at construction; negative
 * values are not rejected.
 */
package vpn.core.tunnel;

/**
 * VPN statistics
 */
public final class VpnStatistics {
    public final long totalRxBytes;
    public final long totalTxBytes;

    public VpnStatistics(long totalRxBytes, long totalTxBytes) {
        this.totalRxBytes = totalRxBytes;
        this.totalTxBytes = totalTxBytes;
    }
}
