/*
 * Koin module of the profile feature; each constructor reference has its arguments resolved from
 * the container when an instance is made.
 */
package online.calsarex.client.android.profile

import online.calsarex.client.android.profile.data.ReferralProgramApi
import online.calsarex.client.android.profile.data.ReferralProgramRepository
import online.calsarex.client.android.profile.domain.GetReferralProgramUseCase
import online.calsarex.client.android.profile.domain.ProfileDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionDataMapper
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.profile.presentation.CommonProfileVM

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The navigator is shared by the profile graph and its view model; the rest is made per use.
 */
val profileModule = module {
    singleOf(::ProfileNavigator)
    // factoryOf builds a fresh instance on every injection, so no two injections share one of
    // these objects.
    factoryOf(::ProfileMenuItemsProvider)
    factoryOf(::ProfileDataMapper)
    factoryOf(::SubscriptionDataMapper)
    factoryOf(::ReferralProgramApi)
    factoryOf(::ReferralProgramRepository)
    factoryOf(::GetReferralProgramUseCase)
    // viewModelOf scopes CommonProfileVM to the owner that requests it, so it survives
    // configuration changes there.
    viewModelOf(::CommonProfileVM)
}
