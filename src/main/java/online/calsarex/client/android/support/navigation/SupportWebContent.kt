package online.calsarex.client.android.support.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import online.calsarex.client.android.support.presentation.faq.CommonFaqWebScreen
import online.calsarex.client.android.support.presentation.support.ChatwootScreen

/** The support graph's web page for a FAQ link. */
val supportWebContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    CommonFaqWebScreen(entry.toRoute<SupportWebDestination>().url)
}

/** The support graph's Chatwoot page. */
val chatwootContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    ChatwootScreen(entry.toRoute<ChatwootDestination>().url)
}
