package online.calsarex.client.android.tunnel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.amnezia.awg.backend.Tunnel

/**
 * The app's single AWG tunnel; GoBackend reports its state changes here.
 */
class VpnnTunnel : Tunnel {
    private val _state = MutableStateFlow(Tunnel.State.DOWN)
    val state: StateFlow<Tunnel.State> = _state.asStateFlow()

    override fun getName(): String = "vpnn"

    override fun onStateChange(newState: Tunnel.State) {
        _state.value = newState
    }
}
