package online.calsarex.client.android.main

import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The VPNeko main view model, moved out of mainModule while it does not compile, so that
 * mainModule can load; it goes back into mainModule once it compiles.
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
}
