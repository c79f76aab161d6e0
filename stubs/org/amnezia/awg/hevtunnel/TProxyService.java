// Stand-in for the hev-socks5-tunnel binding org.amnezia.awg.hevtunnel.TProxyService: a tun-to-SOCKS device that keeps its state, no native code.
package org.amnezia.awg.hevtunnel;

import java.io.File;

public final class TProxyService {
    private static String runningConfigPath;

    private TProxyService() {
    }

    /**
     * Starts forwarding the tun descriptor fd through the SOCKS server its YAML config names.
     */
    public static synchronized void TProxyStartService(String configPath, int fd) {
        if (runningConfigPath != null) {
            throw new IllegalStateException("hev-socks5-tunnel is already running with " + runningConfigPath);
        }
        File config = new File(configPath);
        if (!config.isFile() || config.length() == 0) {
            throw new IllegalArgumentException("hev-socks5-tunnel config is missing: " + configPath);
        }
        if (fd < 0) {
            throw new IllegalArgumentException("Invalid tun descriptor: " + fd);
        }
        runningConfigPath = configPath;
    }

    public static synchronized void TProxyStopService() {
        runningConfigPath = null;
    }
}
