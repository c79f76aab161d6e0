package online.calsarex.client.android

import awg.analytics.AnalyticsTracker
import awg.share.ScopedValueProvider
import awg.share.product.config.AppConfigFactory
import awg.share.product.config.BuildFlavor
import awg.share.product.config.KnownProducts
import awg.share.product.config.KnownProductsKt
import awg.share.remoteconfig.FirebaseRemoteConfigSource
import awg.share.remoteconfig.RemoteConfigInterface
import com.galdelia.android.GaldeliaSDK
import com.google.firebase.analytics.FirebaseAnalytics
import online.calsarex.client.android.core.remoteconfig.RemoteConfigProxy
import online.calsarex.client.android.uikit.brand.BrandUiProvider
import online.calsarex.client.android.uikit.brand.BrandUiRegistry
import online.calsarex.client.android.update.domain.StartUpdateUseCase
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The start path: the activity's model and startup, the brand theme, the merged remote config,
 * the product tables and the analytics services.
 */
val appModule = module {
    viewModel { SingleActivityVM(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { AppStartupUseCase(get(), get(), get(), get(), get()) }
    factory { StartUpdateUseCase(get(), get(), get()) }
    single { BrandUiRegistry() }
    single { BrandUiProvider(get(), get(), get()) }
    // Firebase values unless the active product's static config holds the key (RemoteConfigProxy).
    single<RemoteConfigInterface> {
        RemoteConfigProxy(get<FirebaseRemoteConfigSource>(), get(), ScopedValueProvider(this, 1))
    }
    single { KnownProducts }
    single { BuildFlavor(KnownProductsKt.idByFlavor.getValue("uboost")) }
    single { AppConfigFactory() }

    // FirebaseAnalytics is a Factory definition and is resolved anew on each get.
    // GaldeliaSDK below is a Singleton and is created once.
    factory { FirebaseAnalytics.getInstance(get()) }
    single { GaldeliaSDK(get()) }
    // AnalyticsTracker is a Factory definition, as in branch 0.
    factory { AnalyticsTracker(get(), get()) }
}
