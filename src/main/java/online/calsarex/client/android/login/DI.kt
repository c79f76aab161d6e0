/*
 * Koin module for email and code login. LoginApi feeds LoginRepository, which SendEmailUseCase and
 * QuickLoginUseCase build on; SendCodeUseCase and QuickLoginUseCase also go through
 * AccountRepository. Loading it also loads brandLoginModule.
 */
package online.calsarex.client.android.login

import awg.analytics.AnalyticsTracker
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LocalizationContextUtils
import awg.share.product.config.ProductCapabilitiesImpl
import io.ktor.client.HttpClient
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.util.ContextUtils
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * SendEmailUseCase, SendCodeUseCase and LoginNavigator are singles. Every enter-email and
 * enter-code view model, here and in brandLoginModule, therefore shares one instance of
 * each.
 */
val loginModule = module {
    single {
        SendEmailUseCase(
            get<LoginRepository>(),
            get<RemoteConfigRepository>(),
        )
    }
    // Only QuickLoginUseCase takes LoginMapper here.
    single { LoginMapper() }
    single {
        // Also takes AnalyticsTracker, defined outside this module.
        SendCodeUseCase(
            get<AccountRepository>(),
            get<RemoteConfigRepository>(),
            get<AnalyticsTracker>(),
        )
    }
    single {
        QuickLoginUseCase(
            get<LoginRepository>(),
            get<RemoteConfigRepository>(),
            get<LoginMapper>(),
            get<AccountRepository>(),
        )
    }
    viewModel {
        EnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<ContextUtils>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    viewModel {
        // Unlike the brand code view models, this one also gets ContextUtils.
        EnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
            get<ContextUtils>(),
        )
    }
    // Declared after the view models that use it; Koin resolves on first lookup, so the order is
    // fine.
    single { LoginNavigator() }
    viewModel {
        // Asks for the fully qualified vpn.core.ContextUtils, not the imported ContextUtils the
        // other view models get.
        QuickLoginViewModel(
            get<LoginNavigator>(),
            get<QuickLoginUseCase>(),
            get<vpn.core.ContextUtils>(),
            get<LocalizationContextUtils>(),
        )
    }
    single {
        LoginApi(
            get<Endpoint>(),
            get<HttpClient>(),
        )
    }
    single {
        LoginRepository(
            get<LoginApi>(),
            get<Mapper>(),
        )
    }
    // brandLoginModule's definitions resolve LoginNavigator and the send use cases from here.
    includes(brandLoginModule)
}
