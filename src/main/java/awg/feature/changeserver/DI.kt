/*
 * Registers the change-server API and view model as Koin factories, building a fresh instance for
 * each injection.
 */
package awg.feature.changeserver

import awg.feature.changeserver.data.ChangeServerApi
import awg.feature.changeserver.presentation.ChangeServerVM
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val changeServerModule = module {
    factoryOf(::ChangeServerApi)
    factoryOf(::ChangeServerVM)
}
