package awg.share

import awg.network.networkModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Модуль DI общего слоя: подключает модули network, хранения данных, Remote Config,
 * локализации и оплаты.
 */
val shareModule: Module = module {
    // DeveloperToggles is bound here directly as a singleton, separately from the included
    // modules.
    singleOf(::DeveloperToggles)
    includes(
        // Общий network слой.
        networkModule,
        // Репозиторий постоянного хранения данных.
        dataStoreModule(),
        // Firebase Remote Config.
        remoteConfigModule(),
        // Настройки локализации.
        localizationModule,
        // Payment feature.
        paymentFeatureModule
    )
}
