package online.calsarex.client.android.tunnel

import android.content.ComponentName
import android.os.CountDownTimer
import android.service.quicksettings.TileService
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class TunnelManager(
    override val backend: VpnBackend,
    val ctxUtils: ContextUtils,
    repository: RemoteConfigRepository,
    impl: AuthFacadeImpl
) : VpnTunnelManager {
    /**
     * Last config handed to the backend. A DOWN request with no config resets it to null, so the
     * same config can be applied again afterwards.
     */
    private var cachedConfig: VpnConfig.Awg? = null
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Most recent state change; each new one waits for it so requests reach the backend in order.
     */
    private var lastStateJob: Job? = null

    /**
     * -1 means no countdown value has been published yet.
     */
    val _countDownTimer = MutableStateFlow(-1)

    // Free-time countdown: publishes the remaining seconds and brings the tunnel down when it runs out
    // Built on first use, on the main thread (a CountDownTimer needs a Looper).
    val timer by lazy {
        object : CountDownTimer(
            repository.remoteConfig.getLong("free_time_minutes") * 60 * 1000,
            1000L,
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds, truncated: 59,999 ms left publishes 59.
                _countDownTimer.update { (millisUntilFinished / 1000).toInt() }
            }

            override fun onFinish() {
                Toast.makeText(ctxUtils.ctx, R.string.free_time_is_over, Toast.LENGTH_LONG).show()
                // A null config also clears cachedConfig.
                setState(VpnTunnelState.DOWN, null)
            }
        }
    }

    override val tunnelState: StateFlow<VpnTunnelState> = backend.tunnelState

    override val countDownTimer: StateFlow<Int> = _countDownTimer.asStateFlow()

    init {
        // Keep the quick settings tile in sync with the tunnel state
        scope.launch {
            tunnelState.collect {
                val ctx = ctxUtils.ctx
                TileService.requestListeningState(ctx, ComponentName(ctx, QuickTileService::class.java))
                // A guest's free time runs while the tunnel is up; it stops and resets when it goes down.
                withContext(Dispatchers.Main) {
                    if (it == VpnTunnelState.UP && impl.getState() is AuthState.Guest) {
                        timer.start()
                    } else if (it == VpnTunnelState.DOWN) {
                        timer.cancel()
                        _countDownTimer.update { -1 }
                    }
                }
            }
        }
    }

    override fun setState(state: VpnTunnelState, config: VpnConfig.Awg?) {
        when {
            // A non-null config equal to the last one applied makes the call a no-op, whatever
            // state is requested.
            config != null && config == cachedConfig -> {}
            else -> {
                // UP needs a config, so UP without one is dropped.
                if (state == VpnTunnelState.UP && config == null) return
                synchronized(this) {
                    val previous = lastStateJob
                    lastStateJob = scope.launch {
                        previous?.join()
                        // Updated on the IO scope, after this method has returned.
                        cachedConfig = config
                        backend.setState(state, config)
                    }
                }
            }
        }
    }
}
