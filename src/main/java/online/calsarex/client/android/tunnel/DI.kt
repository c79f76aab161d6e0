/*
 * Declares Koin singletons for the AWG tunnel: GoBackend, VpnnTunnel, and an AwgBackendAdapter
 * over both, exposed as VpnBackend under the "vpn-backend-awg" qualifier. TunnelManager is bound
 * as VpnTunnelManager over that backend. VlessConnectionCoordinator instead takes the
 * "vpn-backend-vless" binding, and a second module holds AwgXrayNotificationFactory.
 */
package online.calsarex.client.android.tunnel

import org.amnezia.awg.backend.GoBackend
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnTunnelManager

val tunnelModule: Module = module {
    single { GoBackend(get()) }
    single { VpnnTunnel() }
    // даёт GoBackend VpnBackend-контракт
    single<VpnBackend>(qualifier = named("vpn-backend-awg")) { AwgBackendAdapter(get(), get()) }

    // TunnelManager работает поверх AWG-бэкенда
    single<VpnTunnelManager> {
        TunnelManager(get(named("vpn-backend-awg")), get(), get(), get())
    }

    // Координатор VLESS-подключений берёт бэкенд по квалификатору "vpn-backend-vless"
    single { VlessConnectionCoordinator(get(named("vpn-backend-vless")), get()) }
}

val xrayNotificationModule: Module = module {
    single { AwgXrayNotificationFactory() }
}
