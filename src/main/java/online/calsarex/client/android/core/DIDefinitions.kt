/*
 * Declares the Koin module that builds PeremenMainViewModel from seventeen injected dependencies.
 * Because this is a viewModel definition rather than a single, Koin creates one instance per
 * ViewModel owner, and Android's ViewModel store keeps it across configuration changes.
 */
package online.calsarex.client.android.core

import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl

import io.ktor.client.HttpClient

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.auth.AuthFacadeImpl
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

val MainModule = module {
    viewModel {
        // GuestRoleUseCase, RemoteConfigRepository, VpnProtocolResolver and DeletedRequestPolicy
        // resolve to this package's coreModule singletons, so the view model shares them with
        // their other consumers. contextUtils requests vpn.core.ContextUtils, which is a different
        // type from the ContextUtils singleton in coreModule.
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
