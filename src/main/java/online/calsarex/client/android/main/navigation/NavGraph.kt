/*
 * Extends NavHostController with a single call that pushes the payment graph, used by the premium
 * and banner screen adapters.
 */
package online.calsarex.client.android.main.navigation

import androidx.navigation.NavHostController
import awg.share.product.config.ActiveProductConfigProvider
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.ProductNavigationPolicy
import org.koin.java.KoinJavaComponent

/**
 * Resolved lazily from the global Koin context on first access, not when the file loads.
 */
private val activeProductConfigProvider by KoinJavaComponent.inject<ActiveProductConfigProvider>(ActiveProductConfigProvider::class.java)
private val productNavigationPolicy by KoinJavaComponent.inject<ProductNavigationPolicy>(ProductNavigationPolicy::class.java)

fun NavHostController.navigateToPayment() {
    navigate(PaymentGraph)
}
