/*
 * Registers the support feature's dependencies in one Koin module. Each single is created once on
 * first request and reused afterwards. Every get() resolves one constructor argument by type from
 * the whole Koin graph, so each required type must be defined in some loaded module.
 */
package online.calsarex.client.android.support

import online.calsarex.client.android.support.data.SupportApi
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleVM
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** Support screens (the bodies of tunnel/DiDefinitionLambda cases 3-12). */
val supportModule: Module = module {
    // One navigator, shared by the support view models and the support graph's handler.
    single { SupportNavigator() }
    single { SupportUpsaleItemsProvider() }
    single { SupportApi(get(), get()) }
    single { SupportRepository(get(), get(), get()) }
    single { FaqTopicsMapper() }
    single { SupportEntryPointUseCase(get(), get(), get()) }
    // The seven get() calls fill the constructor's parameters in order, each by its type. If a
    // type has no definition, Koin throws when this use case is first requested, not when the
    // module loads.
    single { SupportUseCase(get(), get(), get(), get(), get(), get(), get()) }
    // viewModelOf injects constructor arguments by type, like get(). Each ViewModel store owner
    // gets its own instance, unlike the singles above.
    viewModelOf(::SupportUpsaleVM)
    viewModelOf(::CommonSupportVM)
    viewModelOf(::CommonFaqVM)
}
