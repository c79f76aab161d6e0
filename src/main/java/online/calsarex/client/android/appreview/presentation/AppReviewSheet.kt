/*
 * Shows an app review prompt, either as a modal bottom sheet or, when isTVMode is set, as a
 * centered card filling the screen. Both containers pass the current step from AppReviewState to
 * StepContent. StepContent picks a title and two button labels for that step and turns each button
 * press into an AppReviewAction sent through onAction. StepButtons lays the prompt out and, on TV
 * only, moves focus to the positive button. The only state held here is the remembered focus
 * requester; the caller owns the step and reacts to every action.
 */
package online.calsarex.client.android.appreview.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.TransparentButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * The modifier reaches only the TV dialog; the bottom sheet branch does not take it.
 */
@Composable
fun AppReview(
    isTVMode: Boolean,
    state: AppReviewState,
    onAction: (AppReviewAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isTVMode) {
        AppReviewTvDialog(state = state, onAction = onAction, modifier = modifier)
    } else {
        AppReviewBottomSheet(state = state, onAction = onAction)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppReviewBottomSheet(
    state: AppReviewState,
    onAction: (AppReviewAction) -> Unit,
) {
    // Swiping the sheet away or tapping outside it sends Dismiss. With skipPartiallyExpanded set
    // to true, the sheet opens fully instead of stopping at half height.
    ModalBottomSheet(
        onDismissRequest = { onAction(AppReviewAction.Dismiss.INSTANCE) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Passing isTVMode as false here makes StepButtons use a TransparentButton for the
        // negative choice and skip the focus request.
        StepContent(step = state.step, onAction = onAction, isTVMode = false,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 42.dp))
    }
}

@Composable
fun AppReviewTvDialog(
    state: AppReviewState,
    onAction: (AppReviewAction) -> Unit,
    modifier: Modifier,
) {
    // A centered card panel.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The same two colors are also given for the disabled state, so the card looks the same
        // whether or not it is enabled.
        val panelContentColor = MaterialTheme.colorScheme.onBackground
        val panelContainer = MaterialTheme.colorScheme.background
        Card(
            modifier = Modifier
                .widthIn(max = 640.dp)
                .padding(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = panelContainer,
                contentColor = panelContentColor,
                disabledContainerColor = panelContainer,
                disabledContentColor = panelContentColor,
            ),
            shape = RoundedCornerShape(8.dp),
        ) {
            // Passing isTVMode as true selects the SecondButton style and focuses the positive
            // button when it appears.
            StepContent(step = state.step, onAction = onAction, isTVMode = true, modifier = Modifier.padding(20.dp))
        }
    }
}

@Composable
fun StepContent(step: AppReviewStep, onAction: (AppReviewAction) -> Unit, isTVMode: Boolean, modifier: Modifier) {
    // INITIAL builds its title from the app label and maps the buttons to Liked and
    // ContactSupport. POSITIVE maps them to GoToPlayStore and Later. Any other step value throws
    // NoWhenBranchMatchedException, so adding a step means adding a branch here.
    when (step) {
        AppReviewStep.INITIAL -> StepButtons(
            title = productString(
                R.string.app_review_initial_title,
                productString(R.string.app_label),
            ),
            positive = productString(R.string.app_review_initial_positive_button),
            negative = productString(R.string.app_review_initial_negative_button),
            onPositive = { onAction(AppReviewAction.Liked.INSTANCE) },
            onNegative = { onAction(AppReviewAction.ContactSupport.INSTANCE) },
            isTVMode = isTVMode,
            modifier = modifier,
        )
        AppReviewStep.POSITIVE -> StepButtons(
            title = productString(R.string.app_review_positive_title),
            positive = productString(R.string.app_review_positive_confirm_button),
            negative = productString(R.string.app_review_later_button),
            onPositive = { onAction(AppReviewAction.GoToPlayStore.INSTANCE) },
            onNegative = { onAction(AppReviewAction.Later.INSTANCE) },
            isTVMode = isTVMode,
            modifier = modifier,
        )
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
fun StepButtons(
    title: String,
    positive: String,
    negative: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    isTVMode: Boolean,
    modifier: Modifier
) {
    // The remembered requester survives recomposition, so the effect below and the accent button
    // refer to the same instance. It is attached only to the positive button.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 24.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 26.4.sp,
            ),
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AccentButton(
                text = positive, modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                radius = LocalBrandUiTheme.current.metrics.accentButtonRadius,
                onClick = onPositive,
            )
            // On TV the negative choice is a SecondButton with the brand radius. On other devices
            // it is a borderless TransparentButton with its text at 70% of the onBackground alpha.
            if (isTVMode) {
                SecondButton(
                    text = negative, modifier = Modifier
                        .fillMaxWidth(),
                    radius = LocalBrandUiTheme.current.metrics.secondButtonRadius,
                    onClick = onNegative,
                )
            } else {
                TransparentButton(
                    text = negative, modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),

                    onClick = onNegative,
                )
            }
        }
    }
    // LaunchedEffect runs after the composition is applied, when the focusRequester modifier is
    // already on the accent button. Because it is keyed on the positive label, it runs again when
    // that label changes. For example, moving from INITIAL to POSITIVE changes the label from the
    // initial positive text to the confirm text, so focus lands on the new positive button.
    // Revisiting a step with the same label does not run it again.
    if (isTVMode) {
        LaunchedEffect(positive) {
            focusRequester.requestFocus()
        }
    }
}
