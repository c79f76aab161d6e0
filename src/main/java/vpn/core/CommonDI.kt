package vpn.core

import org.koin.dsl.module
import vpn.base.navigation.VpnnNavigator
import vpn.core.navigation.NavigationFeatureDelegate

/**
 * Общие зависимости проекта
 *
 * DI:
 * - single - один экземпляр на всё приложение
 * - factory - новый экземпляр при каждом запросе
 */

val coreCommonModule = module {
    // VpnnNavigator - Навигация
    single<VpnnNavigator> { VpnnNavigator() }
    // NavigationFeatureDelegate - Навигационный делегат
    factory<NavigationFeatureDelegate> { NavigationFeatureDelegate(get()) }

}
