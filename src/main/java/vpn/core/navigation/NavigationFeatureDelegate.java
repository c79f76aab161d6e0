/*
 * Bundles a navigator with the command flow it returns at construction, so callers reach both
 * through one object.
 */
package vpn.core.navigation;

public final class NavigationFeatureDelegate {

    public final vpn.base.navigation.VpnnNavigator routeNavigator;
    public final kotlinx.coroutines.flow.MutableStateFlow<vpn.base.navigation.VpnnNavigationCommand> navigationFlow;

    public NavigationFeatureDelegate(
        vpn.base.navigation.VpnnNavigator navigator
    )
    {
        this.routeNavigator = navigator;
        // The flow is fetched only once here and the reference is kept.
        this.navigationFlow = navigator.getNavCommandFlow();
    }
}
