/*
 * Koin module of the payment feature; each factoryOf is a factory definition, so every injection
 * builds a new instance and Koin fills its constructor parameters from its other definitions.
 */
package awg.feature.payment

import awg.feature.payment.data.GPayRepository
import awg.feature.payment.domain.Mapper
import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.feature.payment.presentation.PayFeatureDelegate

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val paymentFeatureModule: Module = module {
    factoryOf(::Mapper)
    factoryOf(::RemoteConfigUseCase)
    factoryOf(::PayFeatureDelegate)
    factoryOf(::PayUseCase)
    factoryOf(::GPayRepository)
}
