/*
 * Starts and stops a native tunnel bound to a file descriptor, with a running flag that callers
 * can observe. start sets the flag and then runs the blocking native call on an IO coroutine. stop
 * clears the flag and asks the native side to halt. Each returns early when the flag already
 * matches.
 */
package xray.tunnel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.amnezia.awg.hevtunnel.TProxyService

class HevTunnelManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    fun start(fd: Int, configPath: String) {
        if (_isRunning.value) {
            Log.w("HevTunnelManager", "Tunnel already running")
            return
        }

        if (fd < 0) {
            Log.e("HevTunnelManager", "Invalid FD: $fd")
            return
        }

        Log.d("HevTunnelManager", "Starting tunnel: config=$configPath, fd=$fd")
        // Set before launching, so a second start made while the coroutine is still pending is
        // turned away.
        _isRunning.value = true

        scope.launch {
            try {
                // Call native method
                TProxyService.TProxyStartService(
                    configPath,
                    fd,
                )

            } catch (e: Throwable) {
                Log.e("HevTunnelManager", "Error in native tunnel", e)
                // Only a thrown error clears the flag here.
                _isRunning.value = false
            } finally {
                Log.d("HevTunnelManager", "Native tunnel call returned")
            }
        }
    }

    fun stop() {
        if (!_isRunning.value) {
            Log.d("HevTunnelManager", "Tunnel not running, nothing to stop")
            return
        }

        Log.d("HevTunnelManager", "Stopping tunnel...")

        // Cleared before the native stop call, so the flag reads false even if that call throws.
        _isRunning.value = false

        try {
            TProxyService.TProxyStopService()
        } catch (e: Throwable) {
            Log.e("HevTunnelManager", "Native library not loaded", e)
        }
    }
}
