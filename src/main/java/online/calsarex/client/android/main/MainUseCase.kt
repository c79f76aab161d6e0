/*
 * Fetches account and VPN connection data through MainApi and turns each response into app state:
 * account info goes into DataStoreRepository, and the VPN response becomes a Config.
 * updateAccountInfo maps the account DTO to LoginInfo and stores it only on success.
 * updateConnectionConfig builds the request path and query from the selected remote VPN entry,
 * then reads the returned INI-style text. It checks the text section by section, parses each
 * interface attribute through parseInterfaceLine and its value helpers, and checks the fields
 * against each other before it builds the Config. Any malformed input ends the parse with
 * URLDecodeException.
 */
package online.calsarex.client.android.main

import io.ktor.http.URLDecodeException
import java.io.BufferedReader
import java.io.StringReader
import java.net.InetAddress
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import java.util.Optional
import online.calsarex.client.android.core.DataStoreRepository
import online.calsarex.client.android.core.LoginInfo
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.tunnel.ConfigMapper
import org.amnezia.awg.config.Attribute
import org.amnezia.awg.config.Config
import org.amnezia.awg.config.InetAddresses
import org.amnezia.awg.config.InetNetwork
import org.amnezia.awg.config.Interface
import org.amnezia.awg.config.ParseException
import org.amnezia.awg.crypto.Key
import org.amnezia.awg.crypto.KeyFormatException
import org.amnezia.awg.crypto.KeyPair
import org.koin.core.Koin

/**
 * The mapper and confMapper parameters are not stored as properties, so only api, repo and
 * remoteConfig can be reached from the methods below.
 */
class MainUseCase(
    private val api: MainApi,
    private val repo: DataStoreRepository,
    mapper: MainMapper,
    confMapper: ConfigMapper,
    private val remoteConfig: RemoteConfigRepository
) {
    /**
     * Uses the stored request id when there is one and otherwise the publicRequestId of the saved
     * login data. If neither exists, the !! throws before any request is sent.
     */
    suspend fun updateAccountInfo() =
        api.getAccountInfo(repo.getRequestId() ?: repo.getLoginData()!!.publicRequestId)
            .map { dto ->
                LoginInfo(
                    paidUntil = dto.paidUntil?.let {
                        // Reads an ISO offset timestamp such as one ending in Z or +03:00 and
                        // turns it into epoch seconds. A missing paidUntil becomes -1.
                        ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toEpochSecond()
                    } ?: -1,

                    paymentLink = dto.paymentLink,
                    publicRequestId = dto.publicRequestId,
                    simplifiedStatus = dto.simplifiedStatus,
                    user = dto.user
                )
            }.also {
                // Only a successful result overwrites the saved login data. Failures are returned
                // unchanged and leave the stored data as it was.
                when (it) {
                    is NetworkResult.Success -> repo.saveLoginData(it.data)
                    else -> {}
                }
            }

    /**
     * Returns null when the request fails. When a response arrives but its text is malformed, the
     * method throws URLDecodeException instead of returning null.
     */
    suspend fun updateConnectionConfig(): Config? {
        val publicRequestId = repo.getLoginData()!!.publicRequestId
        val vpnTypes = remoteConfig.getVpnList()
        // The stored index must fall inside the remote VPN list, or the list lookup throws.
        val selected = vpnTypes[repo.getSelectedTypeIndex()]

        // For example, "vpn/conf?type=awg&v=2" gives the request path "vpn/conf" and the
        // parameters type=awg and v=2.
        val parts = selected.relativePath.split("?")
        val requestPath = parts[0]

        val params = mutableMapOf<String, String>()
        if (parts.size > 1) {
            parts[1].split("&").forEach {
                val kv = it.split("=")
                // Each pair needs an '='. For "a=b=c", only the text between the first and second
                // '=' is kept, so the value is "b".
                params[kv[0]] = kv[1]
            }
        }
        // Set last, so it replaces any public_request_id that came from the query string.
        params["public_request_id"] = publicRequestId

        val response = api.getVpnConfig(requestPath, params.toMutableMap())

        return if (response is NetworkResult.Success) {
            val source = response.data

            // Parses the sections of the config returned by the server
            var inInterfaceSection: Boolean = false
            var inPeerSection: Boolean = false
            var sawInterfaceSection: Boolean = false
            // The parser reads the response body line by line. Text after a '#' is dropped, and so
            // is any line left empty after trimming.
            val reader = BufferedReader(StringReader(source), 8192)
            val parser = Koin(11)
            val interfaceLines: MutableList<String?> = ArrayList()
            val peerLines: MutableList<String?> = ArrayList()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                var trimmedLine: String?
                val commentIndex: Int = line!!.indexOf('#')
                if (commentIndex == -1) {
                    trimmedLine = line
                } else {
                    trimmedLine = line!!.substring(0, commentIndex)
                }
                // Trims every character whose code is at or below a space, which covers control
                // characters as well as blanks.
                trimmedLine = trimmedLine!!.trim { it <= ' ' }
                if (trimmedLine.isEmpty()) continue
                if (trimmedLine.startsWith("[")) {
                    // A new header closes the current peer, so the collected lines are handed to
                    // parsePeer before the list is cleared for the next peer.
                    if (inPeerSection) {
                        parser.parsePeer(peerLines)
                        peerLines.clear()
                    }
                    // Header names are matched without regard to case. Any other bracketed header
                    // ends the parse with an exception.
                    if ("[Interface]".equals(trimmedLine, ignoreCase = true)) {
                        inInterfaceSection = true
                        sawInterfaceSection = true
                        inPeerSection = false
                    } else if ("[Peer]".equals(trimmedLine, ignoreCase = true)) {
                        inPeerSection = true
                        inInterfaceSection = false
                    } else {
                        throw URLDecodeException(null as Throwable?)
                    }
                } else if (inInterfaceSection) {
                    interfaceLines.add(trimmedLine)
                } else if (inPeerSection) {
                    peerLines.add(trimmedLine)
                } else {
                    // Attribute lines that come before the first section header are rejected.
                    throw URLDecodeException(null as Throwable?)
                }
            }
            // The last peer has no header after it, so its lines are flushed here at the end of
            // input.
            if (inPeerSection) {
                parser.parsePeer(peerLines)
            }
            // A text with only Peer sections is rejected, because the interface is required.
            if (!sawInterfaceSection) {
                throw URLDecodeException(null as Throwable?)
            }

            val builder = Interface.Builder()
            // Interface lines are parsed only after all the text has been read. A line without a
            // key/value shape fails here.
            for (entry in interfaceLines) {
                val split: Optional<Attribute?> = Attribute.parse(entry)
                val attribute: Attribute? = split.orElseThrow { URLDecodeException(null as Throwable?) }
                parseInterfaceLine(attribute!!, builder)
            }


            // A key that is missing or set to zero both come out as 0 here, because the parse
            // helpers store zero as an empty Optional.
            var junkPacketCount: Int = builder.junkPacketCount.orElse(0)
            val junkPacketMinSize: Int = builder.junkPacketMinSize.orElse(0)
            val junkPacketMaxSize: Int = builder.junkPacketMaxSize.orElse(0)
            val initPacketJunkSize: Int = builder.initPacketJunkSize.orElse(0)
            val responsePacketJunkSize: Int = builder.responsePacketJunkSize.orElse(0)
            val initPacketMagicHeader: Long = builder.initPacketMagicHeader.orElse(0L)
            val responsePacketMagicHeader: Long = builder.responsePacketMagicHeader.orElse(0L)
            val underloadPacketMagicHeader: Long = builder.underloadPacketMagicHeader.orElse(0L)
            val transportPacketMagicHeader: Long = builder.transportPacketMagicHeader.orElse(0L)
            val itime: Int = builder.itime.orElse(0)

            // The checks below run in order, and the first one that fails throws. A private key is
            // required, and included and excluded application lists cannot both be used.
            if (builder.keyPair == null) {
                throw URLDecodeException(null as Throwable?)
            } else if (!builder.includedApplications.isEmpty() && !builder.excludedApplications.isEmpty()) {
                throw URLDecodeException(null as Throwable?)
            } else if (junkPacketCount > 0 && junkPacketMinSize > junkPacketMaxSize) {
                throw URLDecodeException(null as Throwable?)
            } else if (initPacketJunkSize + MESSAGE_INITIATION_SIZE == responsePacketJunkSize + MESSAGE_RESPONSE_SIZE) {
                throw URLDecodeException(null as Throwable?)
            } else if (builder.initPacketMagicHeader.isPresent || builder.responsePacketMagicHeader.isPresent ||
                builder.underloadPacketMagicHeader.isPresent || builder.transportPacketMagicHeader.isPresent
            ) {
                // The magic headers must be all set or all absent. When they are set, the HashSet
                // rejects any duplicate among the four values.
                if (!builder.initPacketMagicHeader.isPresent || !builder.responsePacketMagicHeader.isPresent ||
                    !builder.underloadPacketMagicHeader.isPresent || !builder.transportPacketMagicHeader.isPresent
                ) {
                    throw URLDecodeException(null as Throwable?)
                } else {
                    val magicHeaders = HashSet<Long>()
                    if (!magicHeaders.add(initPacketMagicHeader) ||
                        !magicHeaders.add(responsePacketMagicHeader) ||
                        !magicHeaders.add(underloadPacketMagicHeader) ||
                        !magicHeaders.add(transportPacketMagicHeader)
                    ) {
                        throw URLDecodeException(null as Throwable?)
                    }
                }
            }

            // The interface is attached to parser before Config is built from it, so it has to be
            // set at this point.
            parser.logger = Interface(builder)

            Config(parser)
        } else {
            null
        }
    }

    /**
     * Applies one interface attribute to the builder. List-style keys are split with
     * LIST_SEPARATOR and add to earlier values, while single-value keys replace them. An unknown
     * key throws.
     */
    private fun parseInterfaceLine(attribute: Attribute, builder: Interface.Builder) {
        val value = attribute.value
        // Lowercases the key with the English locale, so keys match in any case and do not depend
        // on the device locale.
        when (attribute.key.lowercase(Locale.ENGLISH)) {
            "excludedapplications" -> builder.excludedApplications.addAll(
                Collections.unmodifiableList(Attribute.LIST_SEPARATOR.split(value).toList())
            )
            "privatekey" -> try {
                // The value must be a Base64 key, and the key pair is derived from it.
                builder.keyPair = KeyPair(Key.fromBase64(value))
            } catch (e: KeyFormatException) {
                throw URLDecodeException(e)
            }
            "blockeddomains" -> Attribute.LIST_SEPARATOR.split(value).forEach { builder.blockedDomains.add(it) }
            "address" -> try {
                // Each comma-style entry must parse as an address with a prefix. The first bad
                // entry aborts the whole line.
                Attribute.LIST_SEPARATOR.split(value).forEach { builder.addresses.add(InetNetwork.parse(it)) }
            } catch (e: ParseException) {
                throw URLDecodeException(e)
            }
            "postup" -> builder.postUp.add(value)
            "predown" -> builder.preDown.add(value)
            "h1" -> builder.initPacketMagicHeader = parseMagicHeader(value)
            "h2" -> builder.responsePacketMagicHeader = parseMagicHeader(value)
            "h3" -> builder.underloadPacketMagicHeader = parseMagicHeader(value)
            "h4" -> builder.transportPacketMagicHeader = parseMagicHeader(value)
            "i1" -> builder.i1 = optionalString(value)
            "i2" -> builder.i2 = optionalString(value)
            "i3" -> builder.i3 = optionalString(value)
            "i4" -> builder.i4 = optionalString(value)
            "i5" -> builder.i5 = optionalString(value)
            "j1" -> builder.j1 = optionalString(value)
            "j2" -> builder.j2 = optionalString(value)
            "j3" -> builder.j3 = optionalString(value)
            "jc" -> builder.junkPacketCount = parseBoundedInt(value, 200)
            "s1" -> builder.initPacketJunkSize = parseBoundedInt(value, 1280)
            "s2" -> builder.responsePacketJunkSize = parseBoundedInt(value, 1280)
            "dns" -> try {
                // A DNS entry that fails only as an IP address but is a valid host name is kept as
                // a search domain. Any other parse failure is rethrown and wrapped below.
                for (server in Attribute.LIST_SEPARATOR.split(value)) {
                    try {
                        builder.dnsServers.add(InetAddresses.parse(server))
                    } catch (e: ParseException) {
                        // Entries that are valid host names are treated as search domains
                        if (e.parsingClass != InetAddress::class.java ||
                            !InetAddresses.VALID_HOSTNAME.matcher(server).matches()
                        ) {
                            throw e
                        }
                        builder.dnsSearchDomains.add(server)
                    }
                }
            } catch (e: ParseException) {
                throw URLDecodeException(e)
            }
            "mtu" -> builder.mtu = parseBoundedInt(value)
            "jmax" -> builder.junkPacketMaxSize = parseBoundedInt(value, 1280)
            "jmin" -> builder.junkPacketMinSize = parseBoundedInt(value, 1280)
            "itime" -> builder.itime = parseBoundedInt(value)
            "preup" -> builder.preUp.add(value)
            "domainblockingenabled" -> try {
                // Kotlin's toBoolean gives true only for "true" in any case, so every other value
                // turns blocking off.
                builder.domainBlockingEnabled = Optional.of(value.toBoolean())
            } catch (e: Exception) {
                throw URLDecodeException(null as Throwable?)
            }
            "includedapplications" -> builder.includedApplications.addAll(
                Collections.unmodifiableList(Attribute.LIST_SEPARATOR.split(value).toList())
            )
            "postdown" -> builder.postDown.add(value)
            "listenport" -> builder.listenPort = parseBoundedInt(value, 65535)
            else -> throw URLDecodeException(null as Throwable?)
        }
    }

    /**
     * Accepts values from 1 through 4294967295, the unsigned 32-bit range without zero. Text that
     * is not a number, or a value out of range, throws URLDecodeException.
     */
    private fun parseMagicHeader(value: String): Optional<Long> = try {
        val parsed = value.toLong()
        if (parsed <= 0L || parsed > 4294967295L) {
            throw URLDecodeException(null as Throwable?)
        }
        if (parsed == 0L) Optional.empty() else Optional.of(parsed)
    } catch (e: NumberFormatException) {
        throw URLDecodeException(e)
    }

    /**
     * Accepts values from 0 to max. For example, jc=250 fails against 200, and listenport=0 comes
     * back as an empty Optional, the same as leaving the key out.
     */
    private fun parseBoundedInt(value: String, max: Int = Int.MAX_VALUE): Optional<Int> = try {
        val parsed = value.toInt()
        if (parsed < 0 || parsed > max) {
            throw URLDecodeException(null as Throwable?)
        }
        if (parsed == 0) Optional.empty() else Optional.of(parsed)
    } catch (e: NumberFormatException) {
        throw URLDecodeException(e)
    }

    /**
     * An empty value clears the field instead of storing an empty string.
     */
    private fun optionalString(value: String): Optional<String> =
        if (value.isEmpty()) Optional.empty() else Optional.of(value)

    private companion object {
        // These are the byte sizes of the handshake initiation and response messages. They are
        // added to s1 and s2 so the two padded sizes can be compared.
        const val MESSAGE_INITIATION_SIZE = 148
        const val MESSAGE_RESPONSE_SIZE = 92
    }
}
