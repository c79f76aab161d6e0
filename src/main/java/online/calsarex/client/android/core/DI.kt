/*
 * Declares the Koin module that wires the app core as singletons: remote and static config
 * loading, product config storage and activation, branding and string lookup, base URL, user
 * agent, VPN protocol choice and auth. Each `single` builds one shared instance on first request,
 * so the order of declarations does not matter and an entry can depend on one declared further
 * down. Requested types that are not declared here, such as KnownProducts, Json, HttpClient and
 * Context, must be registered by another module in the same Koin application, or creating the
 * first dependent fails.
 */
package online.calsarex.client.android.core

import android.content.Context
import awg.analytics.AnalyticsTracker
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.AppConfigFactory
import awg.share.product.config.BuildFlavor
import awg.share.product.config.KnownProducts
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.RemoteConfigInterface
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthSessionMapper
import online.calsarex.client.android.core.auth.MagicConfigMapper
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.core.productconfig.ConfigPreparationUseCase
import online.calsarex.client.android.core.productconfig.DynamicBrandingSupport
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl
import online.calsarex.client.android.core.productconfig.ResolveAppConfigUseCase
import online.calsarex.client.android.core.productconfig.StoredAppConfigMapper
import online.calsarex.client.android.core.remoteconfig.AppConfigApi
import online.calsarex.client.android.core.remoteconfig.AppConfigRepository
import online.calsarex.client.android.core.remoteconfig.AwgNetworkVerifierConfigSource
import online.calsarex.client.android.core.remoteconfig.LoadStaticRemoteConfigUseCase
import online.calsarex.client.android.core.remoteconfig.StaticConfigCacheImpl
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource
import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import online.calsarex.client.android.onboarding.OnboardingScreenProvider
import online.calsarex.client.android.onboarding.OnboardingUseCase
import online.calsarex.client.android.uikit.brand.BrandImageProvider
import online.calsarex.client.android.uikit.brand.BrandImageRegistry
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl
import online.calsarex.client.android.util.ContextUtils
import org.koin.dsl.module

val coreModule = module  {
    single { StaticJsonRemoteConfigSource() }
    single { BrandImageRegistry() }
    single {
        BrandImageProvider(
            get<ActiveProductConfigProvider>(),
            get<BrandImageRegistry>(),
            get<KnownProducts>(),
        )
    }
    single {
        ProductStringResolverImpl(
            get<ActiveProductConfigProvider>(),
            get<KnownProducts>(),
        )
    }
    single {
        AwgNetworkVerifierConfigSource(
            get<RemoteConfigInterface>(),
            get<DataStoreRepository>(),
        )
    }
    // Built from a fixed one-entry set, and the same instance reaches both ResolveAppConfigUseCase
    // and ConfigPreparationUseCase, so changing the set affects the resolve and preparation paths
    // alike.
    single { DynamicBrandingSupport(setOf("ultaclub")) }
    single { ActiveAppConfigProvider() }
    // Binds the interface to the existing ActiveAppConfigProvider singleton instead of a new
    // object. BrandImageProvider, ProductStringResolverImpl and VpnProtocolResolver therefore read
    // the same instance that ProductConfigActivator, BaseUrlRepositoryImpl and
    // UserAgentRepositoryImpl get by concrete type. A separate constructor call here would split
    // them into two providers.
    single<ActiveProductConfigProvider> { get<ActiveAppConfigProvider>() }
    // The KnownProducts result is not kept; the lookup only makes this definition resolve
    // KnownProducts first, so the mapper cannot be created unless KnownProducts is registered.
    single {
        get<KnownProducts>()
        StoredAppConfigMapper()
    }
    single {
        ResolveAppConfigUseCase(
            get<ProductConfigStoreImpl>(),
            get<AppConfigFactory>(),
            get<StoredAppConfigMapper>(),
            get<DynamicBrandingSupport>(),
        )
    }
    single {
        ConfigPreparationUseCase(
            get<StoredAppConfigMapper>(),
            get<DynamicBrandingSupport>(),
        )
    }
    // Registered under its concrete type only, so consumers must request DeviceIdRepositoryImpl
    // itself; no interface binding exists for it, unlike ActiveProductConfigProvider.
    single { DeviceIdRepositoryImpl(get<DataStoreRepository>(), get<Context>()) }
    // Gets ProductConfigStoreImpl both directly and through ResolveAppConfigUseCase, and since
    // both are singles they share one store instance.
    single {
        ProductConfigActivator(
            get<ConfigPreparationUseCase>(),
            get<ProductConfigStoreImpl>(),
            get<ResolveAppConfigUseCase>(),
            get<ActiveAppConfigProvider>(),
            get<AppConfigFactory>(),
        )
    }
    single {
        ContextUtils(
            get<Context>(),
            get<LanguageStore>(),
        )
    }
    // RemoteConfigRepository here is this package's class declared further down, not the
    // awg.share.remoteconfig one; lazy creation allows the forward reference.
    single {
        GuestRoleUseCase(
            repo = get<DataStoreRepository>(),
            authFacade = get<AuthFacadeImpl>(),
            remoteConfig = get<RemoteConfigRepository>(),
        )
    }
    single { OnboardingUseCase(get<DataStoreRepository>()) }
    single { AppConfigApi(get<HttpClient>()) }
    single { OnboardingScreenProvider(get<BuildFlavor>()) }
    // The root graph, the main graph and the onboarding graph pick their brand's screens by it.
    single { ProductNavigationPolicy(get<BuildFlavor>()) }
    single {
        AppConfigRepository(
            get<AppConfigApi>(),
            get<Json>(),
        )
    }
    single {
        StaticConfigCacheImpl(
            get<DataStoreRepository>(),
            get<Json>(),
        )
    }
    single {
        get<KnownProducts>()
        StaticRemoteConfigOverridePolicy()
    }
    single {
        // The StaticJsonRemoteConfigSource and StaticRemoteConfigOverridePolicy singletons used
        // here are the same ones passed to BaseUrlRepositoryImpl.
        LoadStaticRemoteConfigUseCase(
            get<AppConfigRepository>(),
            get<StaticJsonRemoteConfigSource>(),
            get<StaticRemoteConfigOverridePolicy>(),
            get<StaticConfigCacheImpl>(),
        )
    }
    single {
        BaseUrlRepositoryImpl(
            get<ActiveAppConfigProvider>(),
            get<RemoteConfigRepository>(),
            get<StaticRemoteConfigOverridePolicy>(),
            get<StaticJsonRemoteConfigSource>(),
            get<KnownProducts>(),
        )
    }
    single { RemoteConfigRepository(get<RemoteConfigInterface>()) }
    single { UserAgentRepositoryImpl(get<ActiveAppConfigProvider>()) }
    single { DeletedRequestPolicy(get<ProductCapabilitiesImpl>()) }
    single {
        // Requests the library's awg.share.remoteconfig.RemoteConfigRepository by full name, a
        // different type from the core RemoteConfigRepository registered just above, so each needs
        // its own registration.
        VpnProtocolResolver(
            get<DataStoreRepository>(),
            get<awg.share.remoteconfig.RemoteConfigRepository>(),
            get<ActiveProductConfigProvider>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    single {
        ProductConfigStoreImpl(
            get<DataStoreRepository>(),
            get<Json>(),
        )
    }
    single { AuthAccountMapper() }
    single { AuthSessionMapper() }
    single { MagicConfigMapper(get<Json>()) }
    // Shares the Json singleton with MagicConfigMapper, but within this module only the mapper is
    // handed on, to AuthFacadeImpl.
    single { MagicConfigDecoder(get<ConfigMapper>(), get<Json>()) }
    single {
        // Registered by concrete type, and this is the instance GuestRoleUseCase receives as
        // authFacade.
        AuthFacadeImpl(
            get<DataStoreRepository>(),
            get<AuthAccountMapper>(),
            get<AuthSessionMapper>(),
            get<MagicConfigMapper>(),
            get<SubscriptionExpirationNotificationsManagerImpl>(),
            get<AnalyticsTracker>(),
        )
    }
}
