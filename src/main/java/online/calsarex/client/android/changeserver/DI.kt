/*
 * Registers a Koin module with one shared TertiaryButtonStyle and a new ChangeServerUseCaseImpl
 * per injection, its six arguments resolved by Koin.
 */
package online.calsarex.client.android.changeserver

import awg.uikit.theme.TertiaryButtonStyle
import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import org.koin.dsl.module

val oldChangeServerModule = module{
    single<TertiaryButtonStyle> { TertiaryButtonStyle() }
    factory { ChangeServerUseCaseImpl(get(), get(), get(), get(), get(), get()) }
}
