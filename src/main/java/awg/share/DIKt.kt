package awg.share

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import awg.feature.payment.paymentFeatureModule
import awg.network.networkModule
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.ConnectionsConfigMapper
import awg.share.remoteconfig.FirebaseRemoteConfigSource
import awg.share.remoteconfig.RemoteConfigRepository
import com.google.firebase.Firebase
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

// Declared before shareModule, which includes it: a top-level val is null until its line runs.
/** The stored language and the localized context (ShareDefinitionFactory ids 17, 18). */
val localizationModule: Module = module {
    single { ShareDefinitionFactory(17)(this, it) as LanguageStore }
    single { ShareDefinitionFactory(18)(this, it) as LocalizationContextUtils }
}

/**
 * Модуль DI общего слоя: подключает модули network, хранения данных, Remote Config,
 * локализации и оплаты.
 */
val shareModule: Module = module {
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

/** DataStore of settings.preferences_pb and its repository (ShareDefinitionFactory ids 21, 22). */
fun dataStoreModule(): Module = module {
    single<DataStore<Preferences>> { ShareDefinitionFactory(21)(this, it) as DataStore<Preferences> }
    single { ShareDefinitionFactory(22)(this, it) as DataStoreRepository }
}

/** Firebase Remote Config and what reads it (ShareDefinitionFactory ids 0, 16, 20, 23-25). */
fun remoteConfigModule(): Module = module {
    single { ShareDefinitionFactory(0)(this, it) as Firebase }
    single { ShareDefinitionFactory(16)(this, it) as Json }
    single { ShareDefinitionFactory(20)(this, it) as FirebaseRemoteConfigSource }
    single { ShareDefinitionFactory(23)(this, it) as RemoteConfigRepository }
    single { ShareDefinitionFactory(24)(this, it) as ConnectionsConfigMapper }
    single { ShareDefinitionFactory(25)(this, it) as ProductCapabilitiesImpl }
}
