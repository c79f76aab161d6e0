package xray.tunnel

import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.app.ServiceCompat
import online.calsarex.client.android.tunnel.AwgXrayNotificationFactory
import org.json.JSONObject
import java.net.InetAddress
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import st.uboo.android.client.R
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnTunnelState

/**
 * The VLESS tunnel, run in the :xray process: a tun interface whose packets hev-socks5-tunnel hands
 * to the SOCKS inbound of the Xray core. XrayBackendAdapter starts it with CONFIG_JSON and stops it
 * with the STOP action; the state goes back through XrayBackendAdapter.updateState.
 */
class XrayVpnService : VpnService() {
    private val controller: XrayController = get()
    private val hevTunnelManager: HevTunnelManager = get()
    private val notificationFactory: AwgXrayNotificationFactory = get()
    private val backend: XrayBackendAdapter by lazy { get<VpnBackend>(named("vpn-backend-vless")) as XrayBackendAdapter }

    private var tun: ParcelFileDescriptor? = null
    private var networkMonitor: VpnNetworkMonitor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "STOP") {
            stopTunnel()
            stopSelf()
            return START_NOT_STICKY
        }
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        ServiceCompat.startForeground(this, 9002, notificationFactory.create(this), type)
        // A restart by the system comes with no intent and so with no config: the tunnel stays down.
        val configJson = intent?.getStringExtra("CONFIG_JSON")
        stopTunnel()
        if (configJson == null || !startTunnel(configJson)) {
            stopTunnel()
            stopSelf()
        }
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        stopTunnel()
        stopSelf()
    }

    override fun onDestroy() {
        stopTunnel()
        super.onDestroy()
    }

    private fun startTunnel(configJson: String): Boolean {
        // hev-socks5-tunnel feeds the SOCKS inbound that the config declares.
        val socks = JSONObject(configJson).optJSONArray("inbounds")?.let { inbounds ->
            (0 until inbounds.length()).map { inbounds.getJSONObject(it) }.firstOrNull { it.optString("protocol") == "socks" }
        }
        if (socks == null) {
            Log.e("XrayVpnService", "The config has no socks inbound")
            return false
        }
        // Address, MTU and route match the tunnel section that HevConfigUtil writes.
        val fd = Builder()
            .setSession(getString(R.string.app_label))
            .setMtu(1500)
            .addAddress(InetAddress.getByName("10.0.0.2"), 32)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .establish()
        if (fd == null) {
            Log.e("XrayVpnService", "The VPN interface was not established")
            return false
        }
        tun = fd
        controller.datDir = filesDir.absolutePath
        controller.vpnService = this
        if (!controller.run(configJson)) return false
        val hevConfig = HevConfigUtil.prepareConfig(
            this,
            socks.optString("listen", "127.0.0.1"),
            socks.getInt("port"),
            socks.optJSONObject("settings")?.optBoolean("udp") == true,
        )
        hevTunnelManager.start(fd.fd, hevConfig)
        // After a network change the core is restarted, so its connections are dialled anew.
        networkMonitor = VpnNetworkMonitor(getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager, ::setUnderlyingNetworks) {
            XrayController.stop()
            controller.run(configJson)
        }.also { it.register() }
        backend.updateState(VpnTunnelState.UP)
        return true
    }

    private fun stopTunnel() {
        networkMonitor?.unregister()
        networkMonitor = null
        hevTunnelManager.stop()
        XrayController.stop()
        tun?.close()
        tun = null
        backend.updateState(VpnTunnelState.DOWN)
    }
}
