// Stand-in for the app's backend (which can't be had here): countries, VPN servers, keys and the AWG / Xray configs it renders.
package stubs.server

import java.io.File
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal val random = SecureRandom()

/** A Curve25519 key pair as the tunnel configs write it: 32 raw bytes each. */
internal class X25519Keys(val privateKey: ByteArray, val publicKey: ByteArray) {
    companion object {
        fun generate(): X25519Keys {
            val pair = KeyPairGenerator.getInstance("X25519").generateKeyPair()
            // The PKCS#8 and X.509 encodings of an X25519 key end with its 32 raw bytes.
            return X25519Keys(pair.private.encoded.takeLast(32).toByteArray(), pair.public.encoded.takeLast(32).toByteArray())
        }
    }
}

internal fun ByteArray.base64(): String = Base64.getEncoder().encodeToString(this)

internal fun ByteArray.base64Url(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(this)

internal fun randomBytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }

/** One VPN server: its address, WireGuard and REALITY keys and the obfuscation values its peers must share. */
internal class VpnServer(val host: String, val awgPort: Int, val vlessPort: Int) {
    val awgKeys = X25519Keys.generate()
    val realityKeys = X25519Keys.generate()
    val realityShortId: String = randomBytes(4).joinToString("") { "%02x".format(it) }
    val initJunkSize = 15 + random.nextInt(136)
    val responseJunkSize = 15 + random.nextInt(136)
    val cookieJunkSize = random.nextInt(65)
    val transportJunkSize = random.nextInt(33)
    val magicHeaders = generateSequence { 5L + random.nextInt(Int.MAX_VALUE - 5) }.distinct().take(4).toList()
}

internal class Country(val code: String, val label: String, val servers: List<VpnServer>)

/**
 * Reads `countries.tsv`: one country a line, `ISO<TAB>label<TAB>host:awgPort:vlessPort[,host:...]`.
 */
internal fun loadCountries(file: File): List<Country> =
    file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
        val (code, label, servers) = line.split('\t')
        Country(code, label, servers.split(',').map { server ->
            val (host, awgPort, vlessPort) = server.trim().split(':')
            VpnServer(host, awgPort.toInt(), vlessPort.toInt())
        })
    }

/** A device's peer on a key: its own keys and tunnel address; the liveness probe names it by [id]. */
internal class Peer(val id: String, val keys: X25519Keys, val presharedKey: ByteArray, val address: String)

/** awg-quick text for [peer] on [server]; AWG 2 fields only for a client that says it supports them. */
internal fun renderAwgConfig(peer: Peer, server: VpnServer, supportedAwgVersion: Double): String = buildString {
    append("[Interface]\n")
    append("PrivateKey = ").append(peer.keys.privateKey.base64()).append('\n')
    append("Address = ").append(peer.address).append("/32\n")
    append("DNS = 10.66.0.1\n")
    append("MTU = 1280\n")
    append("Jc = ").append(3 + random.nextInt(6)).append('\n')
    append("Jmin = 40\n")
    append("Jmax = 70\n")
    append("S1 = ").append(server.initJunkSize).append('\n')
    append("S2 = ").append(server.responseJunkSize).append('\n')
    if (supportedAwgVersion >= 2) {
        append("S3 = ").append(server.cookieJunkSize).append('\n')
        append("S4 = ").append(server.transportJunkSize).append('\n')
    }
    server.magicHeaders.forEachIndexed { i, h -> append("H").append(i + 1).append(" = ").append(h).append('\n') }
    append("\n[Peer]\n")
    append("PublicKey = ").append(server.awgKeys.publicKey.base64()).append('\n')
    append("PresharedKey = ").append(peer.presharedKey.base64()).append('\n')
    append("AllowedIPs = 0.0.0.0/0, ::/0\n")
    append("Endpoint = ").append(server.host).append(':').append(server.awgPort).append('\n')
    append("PersistentKeepalive = 25\n")
}

/** Xray client config: a local SOCKS inbound and a VLESS REALITY outbound for [userId] on [server]. */
internal fun renderXrayConfig(userId: String, server: VpnServer): JsonObject = buildJsonObject {
    putJsonObject("log") { put("loglevel", "warning") }
    putJsonArray("inbounds") {
        addJsonObject {
            put("tag", "socks-in")
            put("listen", "127.0.0.1")
            put("port", 10808)
            put("protocol", "socks")
            putJsonObject("settings") { put("udp", true) }
        }
    }
    putJsonArray("outbounds") {
        addJsonObject {
            put("tag", "proxy")
            put("protocol", "vless")
            putJsonObject("settings") {
                putJsonArray("vnext") {
                    addJsonObject {
                        put("address", server.host)
                        put("port", server.vlessPort)
                        putJsonArray("users") {
                            addJsonObject {
                                put("id", userId)
                                put("encryption", "none")
                                put("flow", "xtls-rprx-vision")
                            }
                        }
                    }
                }
            }
            putJsonObject("streamSettings") {
                put("network", "tcp")
                put("security", "reality")
                putJsonObject("realitySettings") {
                    put("serverName", "www.example.com")
                    put("fingerprint", "chrome")
                    put("publicKey", server.realityKeys.publicKey.base64Url())
                    put("shortId", server.realityShortId)
                }
            }
        }
        addJsonObject {
            put("tag", "direct")
            put("protocol", "freedom")
        }
    }
    putJsonObject("routing") {
        putJsonArray("rules") {
            addJsonObject {
                put("type", "field")
                putJsonArray("ip") { add("geoip:private") }
                put("outboundTag", "direct")
            }
        }
    }
}

/** Reads `geoip.tsv` (`CIDR<TAB>ISO` a line) and finds the country of an IPv4 address. */
internal class GeoIp(file: File) {
    private val ranges = file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
        val (cidr, code) = line.split('\t')
        val (network, bits) = cidr.split('/')
        Triple(ipv4ToLong(InetAddress.getByName(network)), bits.toInt(), code)
    }

    fun countryOf(address: InetAddress): String? {
        val ip = ipv4ToLong(address) ?: return null
        return ranges.firstOrNull { (network, bits, _) ->
            val mask = if (bits == 0) 0L else (0xFFFFFFFFL shl (32 - bits)) and 0xFFFFFFFFL
            network != null && (ip and mask) == (network and mask)
        }?.third
    }

    private fun ipv4ToLong(address: InetAddress): Long? =
        address.address.takeIf { it.size == 4 }?.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
}
