/*
 * Picks the Koin root scope: a ConfigRefreshWorker takes it through its own getKoin(), any other
 * component from GlobalContext.
 */
package vpn.uikit.view

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import online.calsarex.client.android.tunnel.ConfigRefreshWorker

fun ComponentCallbacks.getKoinScope(): Scope  {
    return if(this is ConfigRefreshWorker){
        getKoin().scopeRegistry.rootScope
    } else {
        GlobalContext.get().scopeRegistry.rootScope
    }
}
