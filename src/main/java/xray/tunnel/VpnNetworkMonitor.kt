/*
 * Watches the device's networks that have internet while the VPN runs, keeps the VPN's underlying
 * network set to the preferred physical network, and reports network changes only after they
 * settle. register sets isConnected, applies the current network and installs a NetworkCallback.
 * Each onAvailable or onLost then picks the physical network again and restarts a 2 s debounce
 * that ends in onNetworkChanged. unregister clears isConnected, cancels any pending debounce and
 * removes the callback.
 */
package xray.tunnel

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounces rapid network changes and notifies [onNetworkChanged] once per cluster.
 * Also keeps the VPN's underlying network pointed at the current physical network.
 */
class VpnNetworkMonitor(
    val connectivityManager: ConnectivityManager,
    val setUnderlyingNetworks: (Array<Network>?) -> Unit,
    val onNetworkChanged: () -> Unit
) {
    /**
     * SupervisorJob keeps the scope alive if one debounce coroutine throws, so later debounces
     * still run; onNetworkChanged runs on Dispatchers.Default, not the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Gates scheduleNetworkChanged; it is written by register and unregister and read from the
     * callback thread, hence volatile.
     */
    @Volatile
    var isConnected = false
    @Volatile
    var debounceJob: Job? = null
    /**
     * Remembers the last value passed to setUnderlyingNetworks, so repeated callbacks for the same
     * network do not call it again.
     */
    @Volatile
    var lastUnderlyingNetwork: Network? = null

    var callback: ConnectivityManager.NetworkCallback? = null

    private fun scheduleNetworkChanged() {
        // Each call cancels the pending job and restarts the delay, so changes at 0, 0.5 and 1.2 s
        // produce a single onNetworkChanged at about 3.2 s.
        if (isConnected) {
            debounceJob?.cancel()
            debounceJob = scope.launch {
                delay(2000L)
                onNetworkChanged()
            }
        }
    }

    /**
     * Prefers the active non-VPN network with internet, then any Wi-Fi network with internet,
     * then any non-VPN network with internet. Returns null when there is no active network.
     */
    fun findPhysicalNetwork(): Network? {
        // An active network that is a VPN or lacks internet falls through to the scans below.
        val active = connectivityManager.activeNetwork ?: return null
        val activeCaps = connectivityManager.getNetworkCapabilities(active)
        if (activeCaps != null && !activeCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            && activeCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            return active
        }
        // Wi-Fi is preferred over other transports such as cellular when the active network is not
        // usable.
        for (net in connectivityManager.allNetworks) {
            val caps = connectivityManager.getNetworkCapabilities(net) ?: continue
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ) {
                return net
            }
        }
        for (net in connectivityManager.allNetworks) {
            val caps = connectivityManager.getNetworkCapabilities(net) ?: continue
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue
            if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) continue
            return net
        }
        return null
    }

    /**
     * Follows the physical networks from now on, until unregister().
     */
    fun register() {
        // isConnected is set first so callbacks arriving right after registration can schedule a
        // notification; the immediate update gives the VPN an underlying network without waiting
        // for a callback.
        isConnected = true
        updateUnderlyingNetworks()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateUnderlyingNetworks()
                scheduleNetworkChanged()
            }

            override fun onLost(network: Network) {
                updateUnderlyingNetworks()
                scheduleNetworkChanged()
            }
        }
        // Only networks with the internet capability trigger onAvailable and onLost.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
        // Kept so unregister can remove this exact callback.
        callback = networkCallback
    }

    fun unregister() {
        // Cleared first so a callback that runs during unregister does not start a new debounce.
        isConnected = false
        debounceJob?.cancel()
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }

    fun updateUnderlyingNetworks() {
        val physical = findPhysicalNetwork()
        val last = lastUnderlyingNetwork
        // For example, after losing Wi-Fi with no other network left, setUnderlyingNetworks(null)
        // is called once, and later calls do nothing until a network returns.
        if (physical == null) {
            if (last != null) {
                setUnderlyingNetworks(null)
                lastUnderlyingNetwork = null
            }
            return
        }
        if (physical != last) {
            lastUnderlyingNetwork = physical
            setUnderlyingNetworks(arrayOf(physical))
        }
    }

    companion object {
        /**
         * Host and port pairs, all on port 443.
         */
        val PROBE_ENDPOINTS = listOf("1.1.1.1" to 443, "8.8.8.8" to 443, "9.9.9.9" to 443)
    }
}
