package online.calsarex.client.android.core

import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl

import io.ktor.client.HttpClient

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.keyrebind.data.Api
import online.calsarex.client.android.keyrebind.data.KeyRebindRepository
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.presentation.ViewModel
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM
import online.calsarex.client.android.login.EnterCodeVM
import online.calsarex.client.android.login.EnterEmailVM
import online.calsarex.client.android.login.LoginApi
import online.calsarex.client.android.login.LoginMapper
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.LoginRepository
import online.calsarex.client.android.login.MagicUseCase
import online.calsarex.client.android.login.MagicViewModel
import online.calsarex.client.android.login.QuickLoginUseCase
import online.calsarex.client.android.login.QuickLoginViewModel
import online.calsarex.client.android.login.SendCodeUseCase
import online.calsarex.client.android.login.SendEmailUseCase
import online.calsarex.client.android.login.common.CommonEnterCodeVM
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.data.AccountRepository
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
 * SendEmailUseCase, SendCodeUseCase and LoginNavigator are singles. Every enter-email and
 * enter-code view model below, plain, VPNeko and Common alike, therefore shares one instance of
 * each.
 */
val loginModule = module {
    single {
        SendEmailUseCase(
            get<LoginRepository>(),
            get<RemoteConfigRepository>(),
        )
    }
    single { LoginMapper() }
    single {
        SendCodeUseCase(
            get<AccountRepository>(),
            get<RemoteConfigRepository>(),
            get<AnalyticsTracker>(),
        )
    }
    // MagicConfigDecoder, AccountRepository, AuthFacadeImpl, ProductConfigActivator and
    // DeletedRequestPolicy are defined outside loginModule. The Koin application must load modules
    // defining them, or this single throws on its first resolution.
    single {
        MagicUseCase(
            get<MagicConfigDecoder>(),
            get<AccountRepository>(),
            get<RemoteConfigRepository>(),
            get<AuthFacadeImpl>(),
            get<ProductConfigActivator>(),
            get<DeletedRequestPolicy>(),
        )
    }
    single {
        QuickLoginUseCase(
            get<LoginRepository>(),
            get<RemoteConfigRepository>(),
            get<LoginMapper>(),
            get<AccountRepository>(),
        )
    }
    viewModel {
        EnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<ContextUtils>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    viewModel {
        EnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
            get<ContextUtils>(),
        )
    }
    // One LoginNavigator for the whole process. Every login view model receives the same instance,
    // so navigation from any login screen goes through one object.
    single { LoginNavigator() }
    viewModel {
        MagicViewModel(
            get<LoginNavigator>(),
            get<MagicUseCase>(),
            get<ContextUtils>(),
        )
    }
    viewModel {
        QuickLoginViewModel(
            get<LoginNavigator>(),
            get<QuickLoginUseCase>(),
            get<vpn.core.ContextUtils>(),
            get<LocalizationContextUtils>(),
        )
    }
    viewModel {
        VPNekoEnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<GuestRoleUseCase>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    viewModel {
        VPNekoEnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
        )
    }
    viewModel {
        CommonEnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<GuestRoleUseCase>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    viewModel {
        CommonEnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
        )
    }
    // LoginApi and the key-rebind Api resolve the same Endpoint and HttpClient bindings.
    single {
        LoginApi(
            get<Endpoint>(),
            get<HttpClient>(),
        )
    }
    single {
        LoginRepository(
            get<LoginApi>(),
            get<Mapper>(),
        )
    }
}
