/*
 * Builds the objects behind Koin definitions, plus a few small two-argument helpers, choosing the
 * branch by the id given at construction. Most branches cast the receiver to a Koin Scope and
 * resolve their dependencies from it with get. Those dependencies must therefore be bound in the
 * same graph before the definition is first resolved. The HttpClient branch hands its
 * configuration to KtorClientSetup and ClientConfigBlock, and the DataStore branch gets its file
 * through ScopedValueProvider. The last branches compute values from the argument instead of
 * building objects.
 */
package awg.share

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import awg.feature.payment.data.GPayRepository
import awg.feature.payment.domain.Mapper
import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.ClientConfigBlock
import awg.network.Endpoint
import awg.network.KtorClientSetup
import awg.network.NetworkDns
import awg.notification.core.AlarmScheduler
import awg.notification.core.NotificationPermissionChecker
import awg.notification.core.NotificationPublisher
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.notification.subscription.SubscriptionNotificationHandler
import awg.notification.subscription.schedulers.SubscriptionNotificationScheduler
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.BuildFlavor
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.ConnectionsConfigMapper
import awg.share.remoteconfig.FirebaseRemoteConfigSource
import awg.share.remoteconfig.RemoteConfigInterface
import awg.share.remoteconfig.RemoteConfigRepository
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpMethod
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.OkHttpClient
import online.calsarex.client.android.core.BaseUrlRepositoryImpl
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl
import org.koin.core.scope.Scope

/**
 * Фабрики определений Koin и вспомогательные функции двух аргументов, выбираемые по [id].
 */
class ShareDefinitionFactory(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The argument is ignored, and this constructor always selects id 27, the retry-delay branch.
     */
    constructor(receiveError: Any?) : this(27)

    /**
     * The result is untyped, and callers such as the DI modules cast it to the registered type. An
     * id that builds a different type therefore fails with ClassCastException when Koin resolves
     * it, not when the module is declared.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (id) {
            // Returns the Firebase object itself, and branch 20 later reads its remoteConfig
            // through the scope.
            0 -> Firebase
            1 -> {
                // The cast throws if the receiver is not a Scope; every branch that resolves
                // dependencies relies on the same cast.
                val scope = receiver as Scope
                PayFeatureDelegate(
                    scope.get<RemoteConfigUseCase>(),
                    scope.get<PayUseCase>(),
                    scope.get<ProductCapabilitiesImpl>()
                )
            }
            2 -> {
                val scope = receiver as Scope
                PayUseCase(scope.get<GPayRepository>(), scope.get<Mapper>(), scope.get<LanguageStore>())
            }
            3 -> GPayRepository()
            4 -> NetworkDns()
            5 -> {
                val scope = receiver as Scope
                // All three timeouts are 20 seconds. Host names are resolved by whatever the scope
                // binds to okhttp3.Dns.
                val builder = OkHttpClient.Builder()
                val timeUnit = TimeUnit.SECONDS
                builder.connectTimeout(20L, timeUnit)
                builder.readTimeout(20L, timeUnit)
                builder.writeTimeout(20L, timeUnit)
                val dns = scope.get<Dns>()
                builder.dns(dns)
                builder.build()
            }
            6 -> {
                val scope = receiver as Scope
                HttpClient(OkHttp) {
                    // Engine and default-request settings both read from this scope, through
                    // different KtorClientSetup ids.
                    engine { KtorClientSetup(scope, 0)(this) }
                    // ContentNegotiation is installed between the engine and DefaultRequest
                    // blocks; each block only configures its own plugin.
                    install(ContentNegotiation) { ClientConfigBlock(28)(this) }
                    install(DefaultRequest) { KtorClientSetup(scope, 1)(this) }
                }
            }
            7 -> {
                val scope = receiver as Scope
                // Endpoint takes its base URL source from BaseUrlRepositoryImpl in the scope.
                Endpoint(scope.get<BaseUrlRepositoryImpl>())
            }
            8 -> {
                val scope = receiver as Scope
                awg.network.Mapper(scope.get<Json>())
            }
            9 -> {
                val scope = receiver as Scope
                NotificationPermissionChecker(scope.get<Context>())
            }
            10 -> {
                val scope = receiver as Scope
                AlarmScheduler(scope.get<Context>())
            }
            11 -> {
                val scope = receiver as Scope
                NotificationManagerCompat.from(scope.get<Context>())
            }
            12 -> {
                val scope = receiver as Scope
                // Needs LocalizationContextUtils, so the localization bindings must be resolvable
                // before the first notification publisher is created.
                NotificationPublisher(
                    scope.get<Context>(),
                    scope.get<NotificationPermissionChecker>(),
                    scope.get<NotificationManagerCompat>(),
                    scope.get<LocalizationContextUtils>()
                )
            }
            13 -> {
                val scope = receiver as Scope
                SubscriptionNotificationScheduler(scope.get<AlarmScheduler>())
            }
            14 -> {
                val scope = receiver as Scope
                // Combines the DataStore repository from id 22 with the scheduler from id 13.
                SubscriptionExpirationNotificationsManagerImpl(
                    scope.get<DataStoreRepository>(),
                    scope.get<SubscriptionNotificationScheduler>()
                )
            }
            15 -> {
                val scope = receiver as Scope
                SubscriptionNotificationHandler(scope.get<DataStoreRepository>(), scope.get<NotificationPublisher>())
            }
            // The Json settings come from ClientConfigBlock's Json branch; ids 8 and 24 resolve Json from
            // the scope.
            16 -> Json { ClientConfigBlock(29)(this) }
            17 -> {
                val scope = receiver as Scope
                LanguageStore(scope.get<Context>())
            }
            18 -> {
                val scope = receiver as Scope
                LocalizationContextUtils(
                    scope.get<Context>(),
                    scope.get<LanguageStore>(),
                    scope.get<ProductStringResolverImpl>()
                )
            }
            20 -> {
                val scope = receiver as Scope
                // Wraps the default FirebaseRemoteConfig instance obtained from the Firebase
                // singleton.
                FirebaseRemoteConfigSource(scope.get<Firebase>().remoteConfig)
            }
            21 -> {
                val scope = receiver as Scope
                // The provider is only invoked when DataStore calls produceFile, which happens on
                // first access, not while this definition runs.
                val fileProvider = ScopedValueProvider(scope, 0)
                PreferenceDataStoreFactory.create(
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = { fileProvider() as File }
                )
            }
            22 -> {
                val scope = receiver as Scope
                DataStoreRepository(scope.get<DataStore<Preferences>>())
            }
            23 -> {
                val scope = receiver as Scope
                // Resolves the interface type, so whichever implementation is bound to
                // RemoteConfigInterface is used.
                RemoteConfigRepository(scope.get<RemoteConfigInterface>())
            }
            24 -> {
                val scope = receiver as Scope
                ConnectionsConfigMapper(scope.get<Json>())
            }
            25 -> {
                val scope = receiver as Scope
                ProductCapabilitiesImpl(
                    scope.get<RemoteConfigInterface>(),
                    scope.get<ActiveProductConfigProvider>(),
                    scope.get<BuildFlavor>()
                )
            }
            // Returns Unit as a value with no content.
            26 -> Unit
            27 -> {
                // Задержка повтора: экспоненциальный рост, ограниченный 60 секундами.
                val attempt = argument as Int
                // The result is in milliseconds. Attempt 1 gives 2^0*1000 = 1000, attempt 3 gives
                // 4000, and attempt 7 gives 64000, which is capped to 60000. Attempt 0 gives 500.
                // A non-Int argument throws ClassCastException.
                val delay = min((2.0.pow(attempt - 1) * 1000.0).toLong(), 60000L)
                delay
            }
            // Id 28 and every id not listed above return one Char from a string at the index given
            // by the argument. The else branch reads the HTTP method name, so GET with index 0
            // gives 'G'. An index outside the string throws IndexOutOfBoundsException.
            28 -> (receiver as CharSequence)[argument as Int]
            else -> (receiver as HttpMethod).value[argument as Int]
        }
    }
}
