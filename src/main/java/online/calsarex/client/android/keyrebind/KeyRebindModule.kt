/*
 * Koin wiring for key rebind, built as a chain: Api sends the HTTP request, KeyRebindRepository
 * wraps Api with the shared Mapper, and UseCase combines the repository with auth, the main use
 * case and the deleted-request policy. All of these are singles, so every view model below shares
 * one UseCase. The three view models are screen variants over that same UseCase and navigator; two
 * of them also take VpnTunnelManager. Koin builds each definition on first lookup, so the order of
 * declarations inside the module does not matter.
 */
package online.calsarex.client.android.keyrebind

import awg.network.Endpoint
import awg.network.Mapper

import io.ktor.client.HttpClient

import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.keyrebind.data.Api
import online.calsarex.client.android.keyrebind.data.KeyRebindRepository
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.presentation.KeyRebindViewModel
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.util.ContextUtils

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import vpn.core.tunnel.VpnTunnelManager

/**
 * Api and UseCase are the key-rebind classes imported above; Api is a different class from
 * LoginApi.
 */
val keyRebindModule = module {
    // One navigator per Koin container, so a command sent by any of the three view models lands in
    // the same flow.
    single { KeyRebindNavigator() }
    single {
        // Endpoint and HttpClient are not defined here; they must come from another loaded module.
        Api(
            endpoint = get<Endpoint>(),
            httpClient = get<HttpClient>(),
        )
    }
    single {
        // Mapper, like Endpoint, is looked up outside this module.
        KeyRebindRepository(
            api = get<Api>(),
            mapper = get<Mapper>(),
        )
    }
    // MainUseCase, AuthFacadeImpl and DeletedRequestPolicy come from other modules. Loading
    // keyRebindModule without them fails when UseCase is first resolved.
    single {
        // Resolving UseCase also builds the repository and Api on their first use.
        UseCase(
            repository = get<KeyRebindRepository>(),
            authFacade = get<AuthFacadeImpl>(),
            mainUseCase = get<MainUseCase>(),
            deletedRequestPolicy = get<DeletedRequestPolicy>(),
        )
    }
    viewModel {
        // This variant also takes ContextUtils and RemoteConfigRepository from other modules.
        KeyRebindViewModel(
            routeNavigator = get<KeyRebindNavigator>(),
            useCase = get<UseCase>(),
            ctxUtils = get<ContextUtils>(),
            repo = get<RemoteConfigRepository>(),
        )
    }
    // The VPNeko and Peremen variants take the app's VpnTunnelManager.
    viewModel {
        VPNekoKeyRebindVM(
            tunnelManager = get<VpnTunnelManager>(),
            routeNavigator = get<KeyRebindNavigator>(),
            useCase = get<UseCase>(),
        )
    }
    viewModel {
        // Arguments are named, so their order here need not match VPNekoKeyRebindVM's.
        PeremenKeyRebindVM(
            routeNavigator = get<KeyRebindNavigator>(),
            useCase = get<UseCase>(),
            tunnelManager = get<VpnTunnelManager>(),
        )
    }
}
