package online.calsarex.client.android.requestdeleted.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.filterIsInstance
import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.appreview.navigation.HandleNavigation
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedState
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedVM
import org.koin.compose.viewmodel.koinViewModel
import vpn.core.ContextUtils
import vpn.uikit.view.RequestDeletedDialog

/**
 * The request-deleted root dialog (built by the root graph with its handler, variant 2). Each new
 * navigation command of the view model goes to the handler; its effects go to the dialog.
 */
fun requestDeletedDialogContent(
    handler: NavCommandHandler,
    contextUtils: Lazy<ContextUtils>,
): @Composable (NavBackStackEntry) -> Unit = {
    val model = koinViewModel<RequestDeletedVM>()
    HandleNavigation(model, handler)
    val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
    RequestDeletedDialog(uiState as RequestDeletedState, contextUtils.value.isTv(), model.effect.filterIsInstance<Event>(), model::onAction)
}
