/*
 * Declares the Koin dependency graph for the main screen: network APIs, mappers, repositories, use
 * cases and three main-screen view models. Factory entries build a new object on each resolution,
 * single entries share one instance per Koin container, and viewModel entries follow their owner's
 * lifecycle. Each get() looks up a definition by the requested type only when the enclosing object
 * is built, so the order of entries inside the block does not matter. A type missing from every
 * loaded module fails only at that moment.
 */
package online.calsarex.client.android.main

import android.content.Context
import awg.share.data_store.DataStoreRepository
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import online.calsarex.client.android.main.data.AccountMapper
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.data.ConfigRepository
import online.calsarex.client.android.main.data.CountryCacheDataSource
import online.calsarex.client.android.main.data.CountryRepository
import online.calsarex.client.android.main.data.CountryServerDataSource
import online.calsarex.client.android.main.data.LivenessApi
import online.calsarex.client.android.main.data.LivenessMapper
import online.calsarex.client.android.main.data.LivenessRepository
import online.calsarex.client.android.main.domain.MainMapper
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import online.calsarex.client.android.tunnel.ConfigMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Many requested types, such as the login repository, auth facade and remote config, have no
 * definition in this block. They resolve only if the modules that provide them are loaded into the
 * same container.
 */
val mainModule: Module = module {
    // Single, so the view models and the main graph's nav-command handler share one navigator.
    single { MainNavigator() }
    // Сеть
    factory {
        // The two positional get() calls resolve by each constructor parameter's declared type. If
        // both parameters share a type, both receive an instance from the same definition.
        MainApi(
            get(),
            get(),
        )
    }
    // Both arguments resolve when a ConfigRepository is requested. Because this is a factory,
    // every caller gets its own repository with freshly built dependencies.
    factory {
        ConfigRepository(
            api = get(),
            mapper = get()
        )
    }
    factory {
        LivenessApi(
            httpClient = get()
        )
    }
    factory {
        ConfigMapper()
    }
    factory {
        LivenessMapper()
    }
    factory {
        LivenessRepository(
            api = get(),
            mapper = get(),
        )
    }
    factory {
        MainMapper()
    }
    factory {
        AccountMapper()
    }
    // AccountRepository is rebuilt on every request, so any state it keeps in fields is not shared
    // between callers. Anything shared has to come from its injected collaborators.
    factory {
        AccountRepository(
            mainApi = get(),
            loginRepository = get(),
            authFacade = get(),
            dataStoreRepository = get(),
            mapper = get(),
            apiMapper = get(),
            subscriptionNotificationsManager = get(),
        )
    }
    factory {
        MainUseCase(
            accountRepository = get(),
            repo = get(),
            authFacade = get(),
            mapper = get(),
            remoteConfig = get(),
            countryRepo = get(),
            languageStore = get(),
            contextUtils = get(),
            subscriptionNotificationsManager = get(),
            productCapabilities = get(),
            productConfigStore = get(),
        )
    }
    // One loader serves the whole container. get<Context>() needs a Context definition to be
    // registered, otherwise the first request for the loader throws.
    single {
        RewardedAdLoader(get<Context>())
    }
    factory { CountryCacheDataSource(get()) }
    factory { CountryServerDataSource(get(), get()) }
    // The repository is a single, but its two data sources are factories. They are resolved once,
    // when the repository is first created, and that pair is then kept for the container's
    // lifetime.
    single { CountryRepository(get(), get(), get()) }
    // The explicit type arguments fix which definitions satisfy these three parameters, instead of
    // relying on inference from the constructor signature.
    factory {
        AwgUseCase(
            tunnelManager = get(),
            ctxUtils = get(),
            configRepository = get<ConfigRepository>(),
            accountRepository = get<AccountRepository>(),
            repo = get<DataStoreRepository>(),
            authFacade = get(),
            mapper = get(),
            remoteConfig = get(),
            livenessRepository = get(),
            deletedRequestPolicy = get(),
        )
    }
    factory {
        WhitelistPopupUseCase(
            remoteConfig = get(),
            dataStore = get(),
        )
    }
    // ViewModel
    viewModel {
        // Each view model takes get<MainNavigator>(), so all three share the single navigator
        // declared at the top of the module.
        CommonMainViewModel(
            routeNavigator = get<MainNavigator>(),
            useCase = get(),
            guestRoleUseCase = get(),
            tunnelManager = get(),
            ctxUtils = get(),
            localizationContextUtils = get(),
            productCapabilities = get(),
            remoteConfigRepository = get(),
            payDelegate = get(),
            vlessConnectionCoordinator = get(),
            vpnProtocolResolver = get(),
            appUpdateUseCase = get(),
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
