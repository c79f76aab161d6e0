package online.calsarex.client.android.payment

import online.calsarex.client.android.payment.domain.AccountSnapshotUseCase
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.presentation.PaymentViewModel

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The navigator is shared by the payment graph and its view model; the success monitor is single,
 * so a restart cancels the watch of the previous payment.
 */
val paymentModule = module {
    singleOf(::PaymentNavigator)
    factoryOf(::UseCase)
    factoryOf(::AccountSnapshotUseCase)
    singleOf(::PaymentSuccessMonitor)
    viewModelOf(::PaymentViewModel)
}
