package awg.share

import android.content.Context
import androidx.datastore.dataStoreFile
import awg.share.product.config.AppConfig
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy
import org.koin.core.scope.Scope

/**
 * Значения, вычисляемые из Koin-скоупа: файл настроек DataStore (id 0)
 * или признак того, что статическая политика Remote Config применяется к текущему конфигу.
 */
class ScopedValueProvider(
    @JvmField val scope: Scope,
    @JvmField val id: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            // Id 0 yields the settings.preferences_pb file under the app's DataStore directory;
            // every other id yields a Boolean.
            0 -> scope.get<Context>().dataStoreFile("settings.preferences_pb")
            else -> {
                val appConfig: AppConfig? = scope.get<ActiveAppConfigProvider>().appConfig
                // A missing active config gives false without consulting the override policy.
                appConfig != null && scope.get<StaticRemoteConfigOverridePolicy>().shouldApply(appConfig)
            }
        }
    }
}
