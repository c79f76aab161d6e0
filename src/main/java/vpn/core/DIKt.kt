@file:JvmName("DIKt")

package vpn.core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The core services: KoinDefinition cases 0 (ContextUtils) and 13 (FirebaseLogger); its cases 10
 * and 11 (VpnnNavigator, NavigationFeatureDelegate) stand in coreCommonModule.
 */
val coreFeatureModule: Module = module {
    // Koin throws when no Context is bound, so ContextUtils can only be built after
    // the Android context has been registered with Koin.
    single { ContextUtils(get()) }
    // This returns the shared singleton, so every resolution yields the same object
    // whatever kind of definition wraps it. Its log method is static anyway.
    single { FirebaseLogger.INSTANCE }
    includes(coreCommonModule)
}
