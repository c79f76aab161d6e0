// Stand-in for the AmneziaWG library's org.amnezia.awg.backend.Statistics: per-peer traffic counters.
package org.amnezia.awg.backend;

/**
 * Unlike the library's Statistics, this stub has no methods to add, look up or total per-peer
 * counters.
 */
public final class Statistics {
    private Statistics() {
    }

    public static final class PeerStats {
        public final long rxBytes;
        public final long txBytes;
        public final long latestHandshakeEpochMillis;

        public PeerStats(long rxBytes, long txBytes, long latestHandshakeEpochMillis) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
            this.latestHandshakeEpochMillis = latestHandshakeEpochMillis;
        }
    }
}
