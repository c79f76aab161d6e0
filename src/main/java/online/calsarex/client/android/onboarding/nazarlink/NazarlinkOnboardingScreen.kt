/*
 * Shows the Nazarlink onboarding as a horizontal pager, one page per Nazarlink item in the shared
 * state. PageContent draws each page. Its button runs an OnboardingPageButtonClick that scrolls to
 * the next page or, on the last page, sends FinishOnboarding through onAction. A single
 * FocusRequester goes only to the current page's button, and an effect asks for focus each time
 * the current page changes, so input focus follows the pager.
 */
package online.calsarex.client.android.onboarding.nazarlink

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.core.productString
import online.calsarex.client.android.onboarding.CommonOnboardingScreenState
import online.calsarex.client.android.onboarding.FirstAction
import online.calsarex.client.android.onboarding.NazarlinkOnboardingScreenItem
import online.calsarex.client.android.onboarding.peremen.OnboardingPageButtonClick
import online.calsarex.client.android.uikit.view.NazarlinkAccentButton

/**
 * Pager of the Nazarlink onboarding pages; each page's button goes to the next page, the last one
 * finishes the onboarding.
 */
@Composable
fun NazarlinkOnboardingScreen(state: CommonOnboardingScreenState, onAction: (FirstAction) -> Unit) {
    // Items of other types are dropped, so page indexes count Nazarlink items only; screens [A,
    // N1, N2] give two pages, with N1 at index 0.
    val pages = state.screens.filterIsInstance<NazarlinkOnboardingScreenItem>()
    // The count is read through a lambda, so it matches the filtered list of this composition.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val item = pages[page]
        // Variant 1 sends FinishOnboarding on the last page without scrolling, and scrolls on any
        // other page; with 3 pages, a tap on index 2 finishes and a tap on index 1 goes to index
        // 2.
        PageContent(
            item.imageRes, item.titleRes, item.messageRes, item.buttonLabelRes,
            // Only the settled page holds the requester, so focus goes to the visible button.
            if (page == pagerState.currentPage) focusRequester else null,
            OnboardingPageButtonClick(pages.size, pagerState, onAction, scope, 1),
        )
    }
    // Keyed on the page count and the current page, so it reruns after each settle and moves focus
    // to the new current button. The emptiness check skips the request when no page, and so no
    // button, holds the requester.
    LaunchedEffect(pages.size, pagerState.currentPage) { if (pages.isNotEmpty()) focusRequester.requestFocus() }
}

/**
 * One page: image, title, message and the page's button at the bottom.
 */
@Composable
fun PageContent(imageRes: Int, titleRes: Int, messageRes: Int, buttonLabelRes: Int, focusRequester: FocusRequester?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(imageRes), null, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
        Text(productString(titleRes), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp), Color.White, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Text(productString(messageRes), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp), Color.White, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        // The weighted spacer takes the leftover height and pushes the button to the bottom of the
        // page.
        Spacer(Modifier.weight(1f))
        val buttonModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
        NazarlinkAccentButton(
            text = productString(buttonLabelRes),
            modifier = if (focusRequester != null) buttonModifier.focusRequester(focusRequester) else buttonModifier,
            onClick = onClick,
        )
    }
}
