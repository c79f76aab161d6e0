package online.calsarex.client.android.appreview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import online.calsarex.client.android.appreview.presentation.AppReview
import online.calsarex.client.android.appreview.presentation.AppReviewViewModel
import org.koin.compose.viewmodel.koinViewModel
import vpn.core.ContextUtils

/**
 * The app-review root dialog (built by the root graph with its handler, variant 0). Each new
 * navigation command of the view model goes to the handler.
 */
fun appReviewDialogContent(
    handler: NavCommandHandler,
    contextUtils: Lazy<ContextUtils>,
): @Composable (NavBackStackEntry) -> Unit = {
    val model = koinViewModel<AppReviewViewModel>()
    HandleNavigation(model, handler)
    val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
    AppReview(contextUtils.value.isTv(), uiState, model::onAction)
}
