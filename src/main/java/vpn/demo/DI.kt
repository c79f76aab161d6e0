/*
 * Registers the demo feature's bindings and a Koin-provided DemoViewModel in one module.
 */
package vpn.demo

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import vpn.demo.presentation.DemoViewModel
import vpn.feature.demo.demoFeatureModule

val demoModule = module {
    includes(demoFeatureModule)

    viewModelOf(::DemoViewModel)
}
