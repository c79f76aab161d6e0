// Stand-in for the AmneziaWG library's org.amnezia.awg.backend.GoBackend: a tunnel device that keeps its state and traffic counters, no native code.
package org.amnezia.awg.backend;

import android.content.Context;
import android.net.VpnService;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.amnezia.awg.config.Config;
import org.amnezia.awg.config.Peer;

public final class GoBackend {
    // Bytes a second that an UP tunnel counts as received and sent.
    private static final long RX_RATE = 48 * 1024;
    private static final long TX_RATE = 12 * 1024;
    private static final Map<Integer, GoBackend> DEVICES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);

    private final Context context;
    private volatile Tunnel currentTunnel;
    private volatile Config currentConfig;
    private volatile int currentTunnelHandle = -1;
    private long upSinceElapsed;
    private long upSinceEpochMillis;

    public GoBackend(Context context) {
        this.context = context;
    }

    public Tunnel getCurrentTunnel() {
        return currentTunnel;
    }

    public Config getCurrentConfig() {
        return currentConfig;
    }

    public int getCurrentTunnelHandle() {
        return currentTunnelHandle;
    }

    /**
     * UP needs a config and the VPN permission; it replaces whatever tunnel is up. DOWN takes the
     * given tunnel down if it is the current one. The tunnel hears of each change.
     */
    public synchronized void setStateInternal(Tunnel tunnel, Config config, Tunnel.State state) throws Exception {
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new IllegalArgumentException("Tunnel " + tunnel.getName() + " has no config");
            }
            if (VpnService.prepare(context) != null) {
                throw new IllegalStateException("VPN permission has not been granted");
            }
            if (currentTunnel != null) {
                setStateInternal(currentTunnel, null, Tunnel.State.DOWN);
            }
            int handle = NEXT_HANDLE.getAndIncrement();
            upSinceElapsed = SystemClock.elapsedRealtime();
            upSinceEpochMillis = System.currentTimeMillis();
            currentTunnel = tunnel;
            currentConfig = config;
            currentTunnelHandle = handle;
            DEVICES.put(handle, this);
            tunnel.onStateChange(Tunnel.State.UP);
        } else if (state == Tunnel.State.DOWN && tunnel == currentTunnel) {
            DEVICES.remove(currentTunnelHandle);
            currentTunnel = null;
            currentConfig = null;
            currentTunnelHandle = -1;
            tunnel.onStateChange(Tunnel.State.DOWN);
        }
    }

    /**
     * The device's key=value dump for the tunnel behind handle: one block per peer, its counters
     * grown with the time the tunnel has been up. Null for a handle that is not up.
     */
    public static String awgGetConfig(int handle) {
        GoBackend device = DEVICES.get(handle);
        if (device == null) {
            return null;
        }
        Config config = device.currentConfig;
        long upSeconds = (SystemClock.elapsedRealtime() - device.upSinceElapsed) / 1000;
        long handshake = device.upSinceEpochMillis;
        StringBuilder dump = new StringBuilder();
        for (Peer peer : config.peers) {
            dump.append("public_key=").append(peer.publicKey.toHex()).append('\n')
                    .append("rx_bytes=").append(upSeconds * RX_RATE).append('\n')
                    .append("tx_bytes=").append(upSeconds * TX_RATE).append('\n')
                    .append("last_handshake_time_sec=").append(handshake / 1000).append('\n')
                    .append("last_handshake_time_nsec=").append(handshake % 1000 * 1_000_000).append('\n');
        }
        return dump.toString();
    }
}
