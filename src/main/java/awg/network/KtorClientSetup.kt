/*
 * Configures a Ktor client from a Koin scope. Id 0 makes the OkHttp engine use the scope's
 * OkHttpClient, and any other id adds three default headers to every request.
 */
package awg.network

import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

import kotlinx.coroutines.runBlocking
import st.uboo.android.client.BuildConfig

/**
 * Shared lambda for the OkHttp engine and DefaultRequest configuration, selected by [classId].
 */
class KtorClientSetup(
    val scope: org.koin.core.scope.Scope,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(builder: Any?): Any? {
        return when (classId) {
            0 -> {
                (builder as io.ktor.client.engine.okhttp.OkHttpConfig).apply {
                    // Resolved on each invocation, so the engine shares networkModule's
                    // OkHttpClient singleton.
                    preconfigured = scope.get<okhttp3.OkHttpClient>()
                }
                Unit
            }
            else -> {
                (builder as io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder).apply {
                    val config = scope.get<online.calsarex.client.android.core.UserAgentRepositoryImpl>()
						.activeAppConfigProvider.appConfig

                    // Without a configured suffix, the agent starts with "uboost", giving
                    // "uboost-android/" followed by the version name.
                    header(
						HttpHeaders.UserAgent,
						(config?.product?.identity?.configSuffix ?: "uboost") +
							"-android/${BuildConfig.VERSION_NAME}"
					)

					header(
						key = "X-Device-Id",
						value = runBlocking {
							// runBlocking holds the configuring thread until the device id is
							// returned.
							scope.get<online.calsarex.client.android.core.DeviceIdRepositoryImpl>().getDeviceId()
						}
					)

					header(
						key = "X-Supported-Awg-Version",
						value = "2.1"
					)
                }
                Unit
            }
        }
    }
}
