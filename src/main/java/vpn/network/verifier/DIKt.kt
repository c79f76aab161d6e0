package vpn.network.verifier

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import vpn.network.verifier.config.NetworkVerifierConfigRepository

/** Network verifier (the bodies of KoinDefinition cases 20-25). */
val networkVerifierModule: Module = module {
    single { NetworkVerifierConfigRepository(get()) }
    factory { NetworkVerifierUseCase(get()) }
    // Its own client, so the per-request timeouts of the checks apply to it alone.
    single(named("networkVerifierHttpClient")) { HttpClient(OkHttp) { install(HttpTimeout) } }
    single { NetworkVerifierHttpRequestMapper(get()) }
    single { NetworkVerifierApi(get(named("networkVerifierHttpClient"))) }
    single { NetworkVerifierRepository(get(), get(), get()) }
}
