package online.calsarex.client.android.main

import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The VPNeko and Peremen main view models, moved out of mainModule while their view models do not
 * compile, so that mainModule can load; they go back into mainModule once they compile.
 */
val brandMainModule: Module = module {
    // Wired like CommonMainViewModel except that it takes no localizationContextUtils. Keep both
    // lists in step when a dependency is added to both.
    viewModel {
        VPNekoMainViewModel(
            routeNavigator = get<MainNavigator>(),
            useCase = get(),
            guestRoleUseCase = get(),
            coreTunnelManager = get(),
            ctxUtils = get(),
            productCapabilities = get(),
            remoteConfigRepository = get(),
            payDelegate = get(),
            vlessConnectionCoordinator = get(),
            vpnProtocolResolver = get(),
            awgUseCase = get(),
            appReviewUseCase = get(),
            supportEntryPointUseCase = get(),
            deletedRequestPolicy = get(),
            networkVerifierUseCase = get(),
            whitelistPopupUseCase = get(),
        )
    }
    viewModel {
        PeremenMainViewModel(
            routeNavigator = get<MainNavigator>(),
            mainUseCase = get(),
            guestRoleUseCase = get(),
            tunnelManager = get(),
            ctxUtils = get(),
            localizationContextUtils = get(),
            productCapabilities = get(),
            remoteConfig = get(),
            payDelegate = get(),
            vlessConnectionCoordinator = get(),
            vpnProtocolResolver = get(),
            awgUseCase = get(),
            appReviewUseCase = get(),
            supportEntryPointUseCase = get(),
            deletedRequestPolicy = get(),
            networkVerifierUseCase = get(),
            whitelistPopupUseCase = get(),
        )
    }
}
