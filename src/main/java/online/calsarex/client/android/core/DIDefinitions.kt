package online.calsarex.client.android.core

import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl

import io.ktor.client.HttpClient

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.keyrebind.data.Api
import online.calsarex.client.android.keyrebind.data.KeyRebindRepository
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.presentation.ViewModel
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM
import online.calsarex.client.android.login.LoginApi
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.util.ContextUtils

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import vpn.core.tunnel.VpnTunnelManager
import vpn.network.verifier.NetworkVerifierUseCase

/**
 * viewModel gives each ViewModelStoreOwner its own instance, created again after that owner is
 * cleared. Every get inside still returns the app-wide singles. vpn.core.ContextUtils is requested
 * by full name here, unlike the imported util ContextUtils that the login and key-rebind view
 * models receive.
 */
val MainModule = module {
    viewModel {
        PeremenMainViewModel(
            navigator = get<MainNavigator>(),
            muc = get<MainUseCase>(),
            gruc = get<GuestRoleUseCase>(),
            tunnelManager = get<VpnTunnelManager>(),
            contextUtils = get<vpn.core.ContextUtils>(),
            localizationContextUtils = get<LocalizationContextUtils>(),
            productCapabilities = get<ProductCapabilitiesImpl>(),
            remoteConfigRepository = get<RemoteConfigRepository>(),
            payDelegate = get<PayFeatureDelegate>(),
            vlessCoordinator = get<VlessConnectionCoordinator>(),
            vpnProtocolResolver = get<VpnProtocolResolver>(),
            awgUseCase = get<AwgUseCase>(),
            appReviewUseCase = get<AppReviewUseCase>(),
            supportEntryPointUseCase = get<SupportEntryPointUseCase>(),
            deletedRequestPolicy = get<DeletedRequestPolicy>(),
            networkVerifierUseCase = get<NetworkVerifierUseCase>(),
            whitelistPopupUseCase = get<WhitelistPopupUseCase>(),
        )
    }
}

/**
 * Api, UseCase and ViewModel are the key-rebind classes imported above. ViewModel here is not the
 * androidx base type, and Api is a different class from LoginApi.
 */
val KeyRebindModule = module {
    // Shared by all three key-rebind view models, so they navigate through one object.
    single { KeyRebindNavigator() }
    single {
        Api(
            endpoint = get<Endpoint>(),
            httpClient = get<HttpClient>(),
        )
    }
    single {
        KeyRebindRepository(
            api = get<Api>(),
            mapper = get<Mapper>(),
        )
    }
    // MainUseCase, AuthFacadeImpl and DeletedRequestPolicy come from other modules. Loading
    // KeyRebindModule without them fails when UseCase is first resolved.
    single {
        UseCase(
            repository = get<KeyRebindRepository>(),
            authFacade = get<AuthFacadeImpl>(),
            muc = get<MainUseCase>(),
            deletedRequestPolicy = get<DeletedRequestPolicy>(),
        )
    }
    viewModel {
        ViewModel(
            navigator = get<KeyRebindNavigator>(),
            uc = get<UseCase>(),
            contextUtils = get<ContextUtils>(),
            remoteConfigRepository = get<RemoteConfigRepository>(),
        )
    }
    // The VPNeko and Peremen variants take TunnelManager from the tunnel package. That is a
    // different binding from the VpnTunnelManager given to PeremenMainViewModel.
    viewModel {
        VPNekoKeyRebindVM(
            tunnelManager = get<TunnelManager>(),
            navigator = get<KeyRebindNavigator>(),
            uc = get<UseCase>(),
        )
    }
    viewModel {
        PeremenKeyRebindVM(
            navigator = get<KeyRebindNavigator>(),
            uc = get<UseCase>(),
            tunnelManager = get<TunnelManager>(),
        )
    }
}
