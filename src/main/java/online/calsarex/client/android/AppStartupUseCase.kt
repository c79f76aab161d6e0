/*
 * Runs the startup sequence: resolves the app config, publishes it on ActiveAppConfigProvider,
 * applies its static remote config, then picks the first navigation graph from stored flags and
 * auth state. The config is published before the remote config step and the graph choice.
 */
package online.calsarex.client.android

import awg.share.data_store.DataStoreRepository
import awg.share.product.config.AppConfig
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.core.productconfig.ResolveAppConfigUseCase
import online.calsarex.client.android.core.remoteconfig.LoadStaticRemoteConfigUseCase
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.OnboardingGraph
import vpn.base.navigation.VpnnDestinations

/**
 * Startup work behind the splash screen: makes the stored product config the active one, applies
 * its static remote config and picks the first graph.
 */
class AppStartupUseCase(
    private val resolveAppConfigUseCase: ResolveAppConfigUseCase,
    private val activeAppConfigProvider: ActiveAppConfigProvider,
    private val loadStaticRemoteConfigUseCase: LoadStaticRemoteConfigUseCase,
    private val authFacade: AuthFacadeImpl,
    private val dataStoreRepository: DataStoreRepository,
) {
    /**
     * appConfig may be null; startDestination is always set.
     */
    class StartupInfo(val appConfig: AppConfig?, val startDestination: VpnnDestinations)

    suspend fun startup(): StartupInfo {
        val appConfig = resolveAppConfigUseCase.resolve()
        /**
         * Set before applyFor, so a read of the provider during that call sees the new config.
         */
        activeAppConfigProvider.appConfig = appConfig
        loadStaticRemoteConfigUseCase.applyFor(appConfig)
        /**
         * The first matching branch wins: a first start without login gives OnboardingGraph, not
         * LoginGraph; a signed-in user with a pending key rebind gives KeyRebindGraph.
         */
        val startDestination = when {
            !dataStoreRepository.isNotFirstStart() -> OnboardingGraph
            // Only AuthState.Empty counts as signed out; any other state passes on.
            authFacade.getState() == AuthState.Empty -> LoginGraph
            dataStoreRepository.isKeyRebindPending() -> KeyRebindGraph
            else -> MainGraph
        }
        return StartupInfo(appConfig, startDestination)
    }
}
