/*
 * Koin definitions for the magic-code login and for the VPNeko and common enter-email and
 * enter-code view models. MagicUseCase is a single that combines the config decoder, account
 * repository, remote config, auth facade, product activator and deleted-request policy;
 * MagicViewModel wraps it. The other view models take LoginNavigator, SendEmailUseCase and
 * SendCodeUseCase, which are defined in loginModule.
 */
package online.calsarex.client.android.login

import awg.share.product.config.ProductCapabilitiesImpl
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.MagicConfigDecoder
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.util.ContextUtils
import online.calsarex.client.android.login.common.CommonEnterCodeVM
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The magic-code login and the other brands' email and code view models (their graphs are in BrandNavGraph.kt); they share
 * loginModule's LoginNavigator and use cases, so loginModule includes this module once it builds.
 */
val brandLoginModule = module {
    single {
        // Arguments are positional here, so their order must follow MagicUseCase's constructor.
        MagicUseCase(
            get<MagicConfigDecoder>(),
            get<AccountRepository>(),
            get<RemoteConfigRepository>(),
            get<AuthFacadeImpl>(),
            get<ProductConfigActivator>(),
            get<DeletedRequestPolicy>(),
        )
    }
    viewModel {
        // Only MagicViewModel takes MagicUseCase; the email and code screens never reach it.
        MagicViewModel(
            get<LoginNavigator>(),
            get<MagicUseCase>(),
            get<ContextUtils>(),
        )
    }
    viewModel {
        // GuestRoleUseCase and ProductCapabilitiesImpl are defined in neither login module.
        VPNekoEnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<GuestRoleUseCase>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
    viewModel {
        // Takes SendEmailUseCase as well as SendCodeUseCase, the same pair the common code view
        // model gets.
        VPNekoEnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
        )
    }
    viewModel {
        CommonEnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
        )
    }
    viewModel {
        // Same four dependencies, in the same order, as VPNekoEnterEmailVM.
        CommonEnterEmailVM(
            get<LoginNavigator>(),
            get<SendEmailUseCase>(),
            get<GuestRoleUseCase>(),
            get<ProductCapabilitiesImpl>(),
        )
    }
}
