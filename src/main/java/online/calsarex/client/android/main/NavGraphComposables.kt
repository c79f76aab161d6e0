/*
 * Supplies the composable body for the PayDestination route: it decodes the back-stack entry's
 * arguments and shows PayWebScreen with their url.
 */
package online.calsarex.client.android.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

val payDestinationContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { navBackStackEntry ->
    PayWebScreen(url = navBackStackEntry.toRoute<PayDestination>().url)
}
