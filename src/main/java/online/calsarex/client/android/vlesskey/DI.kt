package online.calsarex.client.android.vlesskey

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The VLESS key download: api_base_url is read once, when the api is built.
 */
val vlessKeyModule: Module = module {
    single { VlessKeyApi(get<RemoteConfigRepository>().remoteConfig.getString("api_base_url"), get(), get()) }
    single { VlessKeyUseCase(get(), get(), get(), get()) }
}
