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
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin resolves each get() by the requested type when a definition is first used. A type not bound
 * in a loaded module fails then with an exception, not at startup.
 */
val mainModule: Module = module {
    // Factory, so every get<MainNavigator>() builds a new navigator and the two view models never
    // share one.
    factory { MainNavigator() }
    // Сеть
    factory {
        MainApi(
            endpoint = get(),
            httpClient = get(),
        )
    }
    factory {
        ConfigRepository(
            api = get(),
            configMapper = get()
        )
    }
    factory {
        LivenessApi(
            httpClient = get()
        )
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
    factory {
        AccountRepository(
            mainApi = get(),
            loginRepository = get(),
            authFacadeImpl = get(),
            settings = get(),
            accountMapper = get(),
            configMapper = get(),
            manager = get(),
        )
    }
    factory {
        MainUseCase(
            accountRepository = get(),
            settings = get(),
            authFacadeImpl = get(),
            mainMapper = get(),
            remoteConfigRepository = get(),
            countryRepository = get(),
            languageStore = get(),
            contextUtils = get(),
            subscriptionExpirationNotificationsManager = get(),
            productCapabilities = get(),
            productConfigRepository = get(),
        )
    }
    // Single, so every consumer shares one loader built from the Context bound in another module.
    single {
        RewardedAdLoader(get<Context>())
    }
    factory { CountryCacheDataSource(get()) }
    factory { CountryServerDataSource(get(), get()) }
    // Single, so all callers share one CountryRepository and its state. The cache and server data
    // sources it receives are built only once, at its first resolution.
    single { CountryRepository(get(), get(), get()) }
    // Factory, as are ConfigRepository and AccountRepository, so each AwgUseCase gets its own
    // fresh repository instances.
    factory {
        AwgUseCase(
            awgTunnelManager = get(),
            contextUtils = get(),
            configRepository = get<ConfigRepository>(),
            accountRepository = get<AccountRepository>(),
            settings = get<DataStoreRepository>(),
            authFacadeImpl = get(),
            configMapper = get(),
            remoteConfigRepository = get(),
            livenessRepository = get(),
            deletedRequestPolicy = get(),
        )
    }
    factory {
        WhitelistPopupUseCase(
            remoteConfigRepository = get(),
            dataStore = get(),
        )
    }
    // ViewModel
    viewModel {
        CommonMainViewModel(
            navigator = get<MainNavigator>(),
            useCase = get(),
            guestRoleUseCase = get(),
            tunnelManager = get(),
            contextUtils = get(),
            localizationContextUtils = get(),
            productCapabilities = get(),
            remoteConfigRepository = get(),
            payFeatureDelegate = get(),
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
    // Wired like CommonMainViewModel except that it takes no localizationContextUtils. Keep both
    // lists in step when a dependency is added to both.
    viewModel {
        VPNekoMainViewModel(
            navigator = get<MainNavigator>(),
            useCase = get(),
            guestRoleUseCase = get(),
            tunnelManager = get(),
            contextUtils = get(),
            productCapabilities = get(),
            remoteConfigRepository = get(),
            payFeatureDelegate = get(),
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
