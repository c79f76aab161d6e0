package xray.tunnel

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import vpn.core.tunnel.VpnBackend

/**
 * The Xray pieces: loaded in the main process (the VLESS backend) and in the :xray process
 * (XrayVpnService's controller, hev tunnel and the same backend).
 */
val xrayTunnelModule: Module = module {
    single { HevConfigUtil }
    single { HevTunnelManager() }
    single { XrayController() }
    single<VpnBackend>(qualifier = named("vpn-backend-vless")) { XrayBackendAdapter(androidContext()) }
}
