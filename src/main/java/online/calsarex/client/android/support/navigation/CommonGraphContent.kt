/*
 * Builds the composable content for the support graph's destinations, one factory per screen, each
 * taking a SupportNavCommandHandler. Each lambda resolves a Koin view model in the current
 * ViewModelStoreOwner's store and collects its routeNavigator command flow as lifecycle-aware
 * state. It forwards each new command to the handler through commonGraphEffect, and renders the
 * screen from the view model's uiState, with user actions passed back to the view model's
 * onAction. Outside a composition that provides a ViewModelStoreOwner, checkNotNull throws
 * IllegalStateException before anything is resolved.
 */
package online.calsarex.client.android.support.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry



import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportScreen
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.support.presentation.support.CommonTVSupportScreen
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleScreen
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleVM

import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

import vpn.uikit.view.CommonFaqScreen

/**
 * Resolves CommonFaqVM with a null key and a null qualifier, so the view model is looked up by
 * class alone in the owner's store: recompositions and returns to the same owner reuse the stored
 * instance instead of creating a new one.
 */
@OptIn(KoinInternalApi::class)
fun commonFaqContent(
    handler: SupportNavCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val koinViewModel = resolveViewModel(
        vmClass = CommonFaqVM::class,
        viewModelStore = owner.viewModelStore,
        key = null,
        extras = defaultExtras(owner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    val navState = koinViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navState.value) {
        // The effect is keyed on the command value, so it runs once on first composition with the
        // initial value. A later unequal command cancels the running coroutine and passes the new
        // value to the handler; an equal command, such as the same data object again, does not
        // start it again.
        commonGraphEffect(handler, navState).invoke(this)
    }
    val uiState by koinViewModel.uiState.collectAsStateWithLifecycle()

    CommonFaqScreen(
        state = uiState,
        onAction = koinViewModel::onAction,
    )
}

/**
 * Same resolve, collect and effect steps as the FAQ content, but with SupportUpsaleVM driving
 * SupportUpsaleScreen.
 */
@OptIn(KoinInternalApi::class)
fun supportUpsaleContent(
    handler: SupportNavCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val koinViewModel = resolveViewModel(
        vmClass = SupportUpsaleVM::class,
        viewModelStore = owner.viewModelStore,
        key = null,
        extras = defaultExtras(owner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    val navState = koinViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navState.value) {
        // Forwards the upsale view model's commands to the same handler, keyed on the command
        // value.
        commonGraphEffect(handler, navState).invoke(this)
    }
    val uiState by koinViewModel.uiState.collectAsStateWithLifecycle()

    SupportUpsaleScreen(
        state = uiState,
        onAction = koinViewModel::onAction,
    )
}

/**
 * Resolves CommonSupportVM and renders the phone contact screen.
 */
@OptIn(KoinInternalApi::class)
fun commonSupportContent(
    handler: SupportNavCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val koinViewModel = resolveViewModel(
        vmClass = CommonSupportVM::class,
        viewModelStore = owner.viewModelStore,
        key = null,
        extras = defaultExtras(owner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    val navState = koinViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navState.value) {
        // Forwards the support view model's commands to the handler whenever the command value
        // changes.
        commonGraphEffect(handler, navState).invoke(this)
    }
    val uiState by koinViewModel.uiState.collectAsStateWithLifecycle()

    CommonSupportScreen(
        state = uiState,
        onAction = koinViewModel::onAction,
    )
}

/**
 * Resolves the same CommonSupportVM class as commonSupportContent, with the same null key and
 * qualifier, so under a shared store owner both would get one instance. Only the rendered screen
 * differs.
 */
@OptIn(KoinInternalApi::class)
fun commonTVSupportContent(
    handler: SupportNavCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val koinViewModel = resolveViewModel(
        vmClass = CommonSupportVM::class,
        viewModelStore = owner.viewModelStore,
        key = null,
        extras = defaultExtras(owner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    val navState = koinViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navState.value) {
        // Forwards the TV support screen's commands through the same effect path as the phone
        // form.
        commonGraphEffect(handler, navState).invoke(this)
    }
    val uiState by koinViewModel.uiState.collectAsStateWithLifecycle()

    CommonTVSupportScreen(
        state = uiState,
        onAction = koinViewModel::onAction,
    )
}
