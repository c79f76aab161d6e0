/*
 * Registers the onboarding dependencies with Koin: singletons for the navigator, use case and
 * screen provider, and view-model factories for the first, second, magic and common pages. Each
 * view model gets the same OnboardingNavigator singleton. Data store, remote config, guest role
 * and context utilities are not declared here, so they resolve from other definitions.
 */
package online.calsarex.client.android.onboarding

import awg.share.data_store.DataStoreRepository

import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.util.ContextUtils

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * One OnboardingNavigator for the whole process: the onboarding graph reads the same instance
 * that every onboarding view model publishes to.
 */
val onboardingModule = module {
    single { OnboardingNavigator() }
    single { OnboardingUseCase(get<DataStoreRepository>()) }
    // get() takes its type from the constructor parameter, so the provider gets the matching
    // registered instance.
    single { OnboardingScreenProvider(get()) }
    // Unlike single, each viewModel factory builds one instance per ViewModelStoreOwner.
    viewModel {
        FirstVM(
            get<DataStoreRepository>(),
            get<RemoteConfigRepository>(),
            get<OnboardingNavigator>(),
            get<ContextUtils>(),
        )
    }
    viewModel {
        SecondVM(
            get<DataStoreRepository>(),
            get<RemoteConfigRepository>(),
            get<OnboardingNavigator>(),
            get<ContextUtils>(),
        )
    }
    viewModel {
        MagicVM(
            get<DataStoreRepository>(),
            get<RemoteConfigRepository>(),
            get<OnboardingNavigator>(),
            get<ContextUtils>(),
        )
    }
    // Uses the use case and provider singletons declared above.
    viewModel {
        CommonOnboardingVM(
            get<OnboardingNavigator>(),
            get<OnboardingUseCase>(),
            get<GuestRoleUseCase>(),
            get<OnboardingScreenProvider>(),
        )
    }
}
