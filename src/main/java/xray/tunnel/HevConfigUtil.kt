/*
 * Renders the tunnel's YAML config for the given SOCKS5 address and port, saves it in the
 * service's files directory and returns its absolute path.
 */
package xray.tunnel

import java.io.File
import java.io.FileOutputStream

object HevConfigUtil {
    fun prepareConfig(service: XrayVpnService, address: String, port: Int, udp: Boolean): String {
        val configContent = """
            |tunnel:
            |  mtu: 1500
            |  ipv4: 10.0.0.2
            |
            |socks5:
            |  address: $address
            |  port: $port
            |  udp: ${if (udp) "udp" else "tcp"}
            |
            |misc:
            |  task-stack-size: 81920
            |  log-level: warn
        """.trimMargin()

        val configFile = File(service.filesDir, "hev-socks5-tunnel.yml")
        // Each call overwrites the same file name, and use closes the writer even when writing
        // throws.
        FileOutputStream(configFile).bufferedWriter(Charsets.UTF_8).use { it.write(configContent) }
        return configFile.absolutePath
    }
}
