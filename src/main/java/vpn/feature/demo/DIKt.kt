/*
 * Registers the demo feature's classes in Koin as factories, so each lookup builds a new instance,
 * with every constructor argument resolved by type from the container.
 */
package vpn.feature.demo

import org.koin.core.module.Module
import org.koin.dsl.module
import vpn.feature.demo.data.Api
import vpn.feature.demo.data.Repository
import vpn.feature.demo.domain.DemoUseCase
import vpn.feature.demo.domain.Mapper

/** The demo feature's definitions (KoinDefinition cases 15-19). */
val demoFeatureModule: Module = module {
    factory { DemoFeatureDelegate(get()) }
    factory { DemoUseCase(get(), get()) }
    factory { Mapper() }
    factory { Repository(get(), get()) }
    factory { Api(get(), get()) }
}
