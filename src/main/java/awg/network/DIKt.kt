@file:JvmName("DIKt")

package awg.network

import awg.share.ShareDefinitionFactory
import io.ktor.client.HttpClient
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The network definitions; their bodies are ShareDefinitionFactory ids 4-8.
 */
val networkModule: Module = module {
    // Kind.Singleton with SingleInstanceFactory means Koin creates one Dns on the
    // first request and hands the same instance to every later get.
    single<Dns> { ShareDefinitionFactory(4)(this, it) as Dns }

    // One OkHttpClient is shared by every consumer. Branch 0 of KtorClientSetup fetches
    // this same singleton as the ktor engine's preconfigured client, so both HTTP
    // stacks use one client.
    single<OkHttpClient> { ShareDefinitionFactory(5)(this, it) as OkHttpClient }

    // Also a singleton, so every injected HttpClient is the same instance and its
    // plugins are configured only once.
    single<HttpClient> { ShareDefinitionFactory(6)(this, it) as HttpClient }

    // Kind.Factory with FactoryInstanceFactory builds a new Endpoint on every get;
    // nothing is cached between calls.
    factory<Endpoint> { ShareDefinitionFactory(7)(this, it) as Endpoint }

    // Mapper is a Factory definition as well.
    factory<Mapper> { ShareDefinitionFactory(8)(this, it) as Mapper }
}
