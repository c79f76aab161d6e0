/*
 * Runs one AmneziaWG connection attempt and publishes its progress as a StateFlow. The attempt
 * picks a config source from the auth state, downloads and parses the config, and stores the peer
 * address and liveness endpoint. It then asks the tunnel manager to bring the tunnel up.
 * connectAwgTunnel leaves the state at CONNECTING; only probeTunnel moves it to CONNECTED, after
 * the tunnel reports UP and the optional liveness check passes. probeTunnel reads the
 * livenessProbeEndpoint left by the last connect, so it belongs after connectAwgTunnel. Failures
 * publish FAILED, may store an error code in the DataStore, and are rethrown to the caller.
 */
package online.calsarex.client.android.main

import android.content.Intent
import android.os.Build

import awg.network.ApiException
import awg.network.ConfigResponse
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.PeerAddress

import java.net.InetAddress
import java.util.stream.Collectors

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.data.ConfigRepository
import online.calsarex.client.android.main.data.LivenessRepository
import online.calsarex.client.android.main.domain.LocalAccess
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.tunnel.ConnectionService

import org.amnezia.awg.config.Attribute

import vpn.core.ContextUtils
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.util.splitPathAndQueryParams

class AwgUseCase(
    private val tunnelManager: VpnTunnelManager,
    private val ctxUtils: ContextUtils,
    private val configRepository: ConfigRepository,
    private val accountRepository: AccountRepository,
    private val repo: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    private val mapper: ConfigMapper,
    private val remoteConfig: RemoteConfigRepository,
    private val livenessRepository: LivenessRepository,
    private val deletedRequestPolicy: DeletedRequestPolicy,
) {
    /**
     * Cleared at the start of every connect and set only after a config parses successfully. When
     * it is null, probeTunnel skips the liveness check and reports CONNECTED as soon as the tunnel
     * is UP.
     */
    var livenessProbeEndpoint: String? = null
        private set

    /**
     * Seeded from the tunnel manager's current value, so an instance created while the tunnel is
     * already UP starts as CONNECTED; any other tunnel value maps to DISCONNECTED.
     */
    private val _connectionState = MutableStateFlow (
        if (tunnelManager.tunnelState.value == VpnTunnelState.UP) TunnelConnectionState.CONNECTED
        else TunnelConnectionState.DISCONNECTED
    )

    val connectionState: StateFlow<TunnelConnectionState> = _connectionState.asStateFlow()

    /**
     * Open so that DownloadConfigFailedException and TunnelStatusInactive are also caught by
     * handlers for NetworkException, such as the one in probeTunnel.
     */
    open class NetworkException(message: String? = "Network error", cause: Throwable? = null) : Exception(message, cause)
    class DownloadConfigFailedException : NetworkException("Failed to download config")
    class ConfigIsNullException(message: String) : Exception(message)
    /**
     * The exception may be null, as for blocked accounts; the string template then puts "null" in
     * the message.
     */
    class AccountException(val exception: ApiException?) : Exception("Account error: ${exception?.javaClass?.simpleName}")
    class TunnelStatusInactive(message: String, cause: Throwable?) : NetworkException(message, cause)

    /**
     * first completes on the first matching value; withTimeoutOrNull yields null only when 10 s
     * pass without one, and the elvis turns that into a NetworkException.
     */
    private suspend fun awaitTunnelState(target: VpnTunnelState) {
        withTimeoutOrNull(10_000L) {
            tunnelManager.tunnelState.first { it == target }
        } ?: throw NetworkException("Timed out waiting for tunnel state $target")
    }

    suspend fun connectAwgTunnel(access: LocalAccess, countryCode: String) {
        // Both are reset before anything can fail, so an earlier attempt's error code or probe
        // endpoint never survives into this one.
        repo.clearLastConnectionError()
        livenessProbeEndpoint = null
        _connectionState.update { TunnelConnectionState.CONNECTING }
        try {
            val state = authFacade.getState()
            // The override path ignores the auth state and always uses the anonymous config.
            if (access == LocalAccess.OVERRIDE_SERVER) {
                connectWithConfig(getAnonymousConfig())
                return
            }
            when (state) {
                is AuthState.Guest -> {
                    connectWithConfig(getAnonymousConfig())
                }
                is AuthState.AuthorizedRequest -> {
                    // An empty country code falls back to the saved one; if that is also empty,
                    // getPremiumConfig sends no country parameter.
                    val code = countryCode.ifEmpty { repo.getSavedCountryCode() }
                    connectWithConfig(getPremiumConfig(code))
                }
                is AuthState.AuthorizedStaticConfig -> {
                    // A static config carries no liveness endpoint, so probeTunnel will skip the
                    // probe for it.
                    connectWithConfig(ConfigResponse(state.rawConfig, null))
                }
                // Signed out: nothing to connect, so the attempt ends instead of staying CONNECTING.
                else -> _connectionState.update { TunnelConnectionState.DISCONNECTED }
            }
        } catch (e: Exception) {
            // Only these two failures get an error code; account and other network errors leave it
            // cleared from the start of the attempt.
            if (e is DownloadConfigFailedException) {
                repo.saveLastConnectionError("download_config_failed")
            } else if (e is ConfigIsNullException) {
                repo.saveLastConnectionError("wrong_config_format")
            }
            _connectionState.update { TunnelConnectionState.FAILED }
            throw e
        }
    }

    /**
     * A null response also covers getAnonymousConfig finding no anonymous path and
     * getPremiumConfig finding no session; both end up as DownloadConfigFailedException here.
     */
    private suspend fun connectWithConfig(response: ConfigResponse?) {
        val rawConfig = response?.rawConfig ?: throw DownloadConfigFailedException()
        // Any exception from parsing is reported as ConfigIsNullException, which the caller maps
        // to wrong_config_format.
        val parsedConfig = runCatching { ConfigMapper.parseConfig(rawConfig) }.getOrNull()
            ?: throw ConfigIsNullException("Config is null, cannot connect to VPN tunnel")
        livenessProbeEndpoint = response.livenessProbeEndpoint

        // Rebuild the wg-quick text of the config to read the address and endpoint from it
        val sb = StringBuilder()
        // This text is used only by the regex lookups below; the tunnel is started from
        // parsedConfig itself.
        sb.append("[Interface]\n")

        parsedConfig.interfaze.let { iface ->
            val includedApps = iface.includedApplications
            val excludedApps = iface.excludedApplications
            val dnsServers = iface.dnsServers
            val interfaceText = StringBuilder()
            if (!iface.addresses.isEmpty()) {
                interfaceText.append("Address = ")
                interfaceText.append(Attribute.join(iface.addresses))
                interfaceText.append('\n')
            }
            if (!dnsServers.isEmpty()) {
                // DNS servers become host-address strings, and the search domains are appended
                // after them on the same DNS line.
                val resolvedDns = dnsServers.stream().map<Any>(InetAddress::getHostAddress)
                val dnsEntries = resolvedDns.collect(Collectors.toList()) as MutableList<String>
                dnsEntries.addAll(iface.dnsSearchDomains)
                interfaceText.append("DNS = ")
                interfaceText.append(Attribute.join(dnsEntries))
                interfaceText.append('\n')
            }
            if (!excludedApps.isEmpty()) {
                interfaceText.append("ExcludedApplications = ")
                interfaceText.append(Attribute.join(excludedApps))
                interfaceText.append('\n')
            }
            if (!includedApps.isEmpty()) {
                interfaceText.append("IncludedApplications = ")
                interfaceText.append(Attribute.join(includedApps))
                interfaceText.append('\n')
            }
            iface.listenPort.ifPresent { port ->
                interfaceText.append("ListenPort = ").append(port).append('\n')
            }
            iface.mtu.ifPresent { mtu ->
                interfaceText.append("MTU = ").append(mtu).append('\n')
            }
            iface.obfsPsk.ifPresent { psk ->
                interfaceText.append("ObfsPsk = ").append(psk).append('\n')
            }
            iface.junkPacketCount.ifPresent { c ->
                interfaceText.append("Jc = ").append(c).append('\n')
            }
            iface.junkPacketMinSize.ifPresent { s ->
                interfaceText.append("Jmin = ").append(s).append('\n')
            }
            iface.junkPacketMaxSize.ifPresent { s ->
                interfaceText.append("Jmax = ").append(s).append('\n')
            }
            iface.initPacketJunkSize.ifPresent { s ->
                interfaceText.append("S1 = ").append(s).append('\n')
            }
            iface.responsePacketJunkSize.ifPresent { s ->
                interfaceText.append("S2 = ").append(s).append('\n')
            }
            iface.cookieReplyPacketJunkSize.ifPresent { s ->
                interfaceText.append("S3 = ").append(s).append('\n')
            }
            iface.transportPacketJunkSize.ifPresent { s ->
                interfaceText.append("S4 = ").append(s).append('\n')
            }
            iface.initPacketMagicHeader.ifPresent { h ->
                interfaceText.append("H1 = ").append(h).append('\n')
            }
            iface.responsePacketMagicHeader.ifPresent { h ->
                interfaceText.append("H2 = ").append(h).append('\n')
            }
            iface.underloadPacketMagicHeader.ifPresent { h ->
                interfaceText.append("H3 = ").append(h).append('\n')
            }
            iface.transportPacketMagicHeader.ifPresent { h ->
                interfaceText.append("H4 = ").append(h).append('\n')
            }
            iface.specialJunkI1.ifPresent { s ->
                interfaceText.append("I1 = ").append(s).append('\n')
            }
            iface.specialJunkI2.ifPresent { s ->
                interfaceText.append("I2 = ").append(s).append('\n')
            }
            iface.specialJunkI3.ifPresent { s ->
                interfaceText.append("I3 = ").append(s).append('\n')
            }
            iface.specialJunkI4.ifPresent { s ->
                interfaceText.append("I4 = ").append(s).append('\n')
            }
            iface.specialJunkI5.ifPresent { s ->
                interfaceText.append("I5 = ").append(s).append('\n')
            }
            // The private key always ends the interface section, even when every optional field is
            // absent.
            sb.append(interfaceText.append("PrivateKey = ").append(iface.keyPair.privateKey.toBase64()).append('\n'))
        }

        // Each peer gets its own section. Because the regex takes the first match, only the first
        // peer's endpoint is stored.
        parsedConfig.peers.forEach { peer ->
            sb.append("\n[Peer]\n")
            val peerText = StringBuilder()
            val allowedIPs = peer.allowedIps
            if (!allowedIPs.isEmpty()) {
                peerText.append("AllowedIPs = ")
                peerText.append(Attribute.join(allowedIPs))
                peerText.append('\n')
            }
            peer.endpoint.ifPresent { ep ->
                peerText.append("Endpoint = ").append(ep).append('\n')
            }
            peer.persistentKeepalive.ifPresent { pk ->
                peerText.append("PersistentKeepalive = ").append(pk).append('\n')
            }
            peer.preSharedKey.ifPresent { psk ->
                val preSharedKey = psk.toBase64()
                peerText.append("PresharedKey = ").append(preSharedKey).append('\n')
            }
            sb.append(peerText.append("PublicKey = ").append(peer.publicKey.toBase64()).append('\n'))
        }

        // Extract address and endpoint
        val configString = sb.toString()
        val addressMatch = Regex("""Address\s*=\s*([\d.]+)""").find(configString)
        val endpointMatch = Regex("""Endpoint\s*=\s*([\d.:]+)""").find(configString)

        // A missing match leaves the value null, and that null is saved in PeerAddress.
        val address = addressMatch?.groupValues?.get(1)
        val endpoint = endpointMatch?.groupValues?.get(1)

        // Save peer address
        val peerAddress = PeerAddress(address, endpoint)
        repo.savePeerAddress(peerAddress)

        val vpnConfig = VpnConfig.Awg(parsedConfig)
        tunnelManager.setState(VpnTunnelState.UP, vpnConfig)
    }

    /**
     * Changes only the published state; the tunnel manager is not asked to do anything.
     */
    fun setTunnelStateDown() {
        _connectionState.update { TunnelConnectionState.DISCONNECTED }
    }

    /**
     * Unlike awaitTunnelState, a timeout here is ignored and the call simply returns. It also
     * leaves connectionState unchanged.
     */
    suspend fun disconnectTunnel() {
        tunnelManager.setState(VpnTunnelState.DOWN, null)
        withTimeoutOrNull(10_000L) {
            tunnelManager.tunnelState.first { it == VpnTunnelState.DOWN }
        }
    }

    /**
     * Publishes FAILED before tearing the tunnel down, saves the error code, and always throws;
     * the Nothing return type lets callers use it as a terminal step.
     */
    private suspend fun failLivenessProbe(cause: Throwable): Nothing {
        _connectionState.update { TunnelConnectionState.FAILED }
        disconnectTunnel()
        repo.saveLastConnectionError("tunnel_status_inactive")
        throw TunnelStatusInactive("Tunnel status is inactive", cause)
    }

    private suspend fun getAnonymousConfig(): ConfigResponse? {
        val vpns = remoteConfig.getVpnList()
        // An empty VPN list counts as a download failure rather than yielding null.
        if (vpns.isEmpty()) throw DownloadConfigFailedException()
        // The saved selection indexes the remote list directly; it is not checked against the
        // list's size.
        val selectedIndex = repo.getSelectedProxyTypeIndex()
        val anonVpn = vpns[selectedIndex].anonymousPath
        anonVpn?.let { anonPath ->
            val (path, queryParams) = anonPath.splitPathAndQueryParams()
            val config = configRepository.getVpnConfig(path, queryParams)

            // fold is inline, so the return in onSuccess leaves getAnonymousConfig with the
            // response. Any failure, whatever its type, becomes DownloadConfigFailedException.
            config.fold(
                onSuccess = { return it },
                onFailure = { throw DownloadConfigFailedException() }
            )
        } ?: return null
    }

    private suspend fun getPremiumConfig(countryCode: String): ConfigResponse? {
        // Without a session the method returns null, which connectWithConfig reports as a download
        // failure.
        val session = authFacade.getSession() ?: return null
        val publicRequestId = session.sessionKey

        val vpns = remoteConfig.getVpnList()
        if (vpns.isEmpty()) throw DownloadConfigFailedException()
        val selectedIndex = repo.getSelectedProxyTypeIndex()

        val (path, pathParams) = vpns[selectedIndex].relativePath.splitPathAndQueryParams()
        // Parameters from the VPN entry's path are copied first, so the keys added below replace
        // any entries of the same name.
        val queryParams = pathParams.toMutableMap()
        queryParams["public_request_id"] = publicRequestId
        if (countryCode.isNotEmpty()) {
            queryParams["iso_country_code"] = countryCode
        }

        // ApiException is wrapped so the caller can see its type; any other error becomes a plain
        // NetworkException without the original cause.
        val account = accountRepository.getAccountResult(true).getOrElse { error ->
            throw if (error is ApiException) AccountException(error)
            else NetworkException()
        }

        // The deleted check goes by status name through the policy and runs before the blocked
        // check. Both run before the config request, so a rejected account never fetches a config.
        val statusName = account.status.name
        if (deletedRequestPolicy.isDeletedStatus(statusName)) throw AccountException(ApiException.RequestDeleted())
        if (account.status == Status.BLOCKED) throw AccountException(null)

        val config = configRepository.getVpnConfig(path, queryParams)
        // A failed config request with an ApiException is reported as an account problem; any
        // other failure is reported as a download failure.
        config.exceptionOrNull()?.let {
            throw if (it is ApiException) AccountException(it) else DownloadConfigFailedException()
        }

        return config.getOrNull()
    }

    /**
     * A timeout waiting for UP publishes FAILED and tears the tunnel down, but saves no error
     * code, unlike a failed liveness probe.
     */
    suspend fun probeTunnel() {
        try {
            awaitTunnelState(VpnTunnelState.UP)
        } catch (e: NetworkException) {
            _connectionState.update { TunnelConnectionState.FAILED }
            disconnectTunnel()
            throw e
        }

        // Read once into a local, because the property is a mutable var that a concurrent connect
        // could clear.
        val endpoint = livenessProbeEndpoint
        if (endpoint == null) {
            _connectionState.update { TunnelConnectionState.CONNECTED }
            return
        }

        // onFailure hands off to failLivenessProbe, which throws, so a failed probe propagates
        // TunnelStatusInactive to the caller.
        livenessRepository.probe(endpoint)
            .onSuccess {
                _connectionState.update { TunnelConnectionState.CONNECTED }
            }
            .onFailure { failLivenessProbe(it) }
    }

    fun startService() {
        val context = ctxUtils.context
        val intent = Intent(context, ConnectionService::class.java)
        // From Android 8.0 (API 26) on, starting a service from the background requires
        // startForegroundService, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else context.startService(intent)
    }
}
