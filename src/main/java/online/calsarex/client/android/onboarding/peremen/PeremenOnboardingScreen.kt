/*
 * Shows the Peremen onboarding as a horizontal pager over every item of the shared state, choosing
 * each page's layout by the item's type. A plain item shows its own title, message and button
 * label, and its button runs OnboardingPageButtonClick, which scrolls on, or finishes on the last
 * page. The login item uses only its subtitles from its fields and draws fixed page-3 strings with
 * two buttons that report straight to onAction and never scroll. Items of any other type still
 * count as pages but show an empty column.
 */
package online.calsarex.client.android.onboarding.peremen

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.core.productString
import online.calsarex.client.android.onboarding.CommonOnboardingScreenState
import online.calsarex.client.android.onboarding.FirstAction
import online.calsarex.client.android.onboarding.PeremenOnboardingScreenItem
import online.calsarex.client.android.onboarding.PeremenOnboardingScreenItemWithLogin
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton

import st.uboo.android.client.R

/**
 * Pager of the Peremen onboarding pages. A plain page's button goes to the next page (the last one
 * finishes); the page with login offers Premium (on to login) or Later (as a guest).
 */
@Composable
fun PeremenOnboardingScreen(state: CommonOnboardingScreenState, onAction: (FirstAction) -> Unit) {
    // Unlike the Nazarlink screen, nothing is filtered, so the page count includes items of every
    // type.
    val pages = state.screens
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val scope = rememberCoroutineScope()
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Width is capped at 800 dp while filling narrower screens; each text gets 16 dp above
            // it.
            val textModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)
            val buttonModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            when (val item = pages[page]) {
                is PeremenOnboardingScreenItem -> {
                    Text(productString(item.titleRes), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                    Text(productString(item.messageRes), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
                    // The weighted spacer pushes the buttons to the bottom.
                    Spacer(Modifier.weight(1f))
                    // Variant 1 finishes only when this plain page is the last one; with pages
                    // [plain, plain, login], a tap on index 1 scrolls to the login page.
                    AccentButton(text = productString(item.buttonLabelRes), modifier = buttonModifier, onClick = OnboardingPageButtonClick(pages.size, pagerState, onAction, scope, 1))
                }
                is PeremenOnboardingScreenItemWithLogin -> {
                    Text(productString(R.string.peremen_onboarding_page_3_title), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                    Text(productString(R.string.peremen_onboarding_page_3_message), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
                    // Each subtitle must be an Int string resource id, since the cast fails for
                    // any other value; an empty list adds no lines.
                    item.subtitles.forEach { Text(productString(it as Int), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium) }
                    Text(productString(R.string.peremen_onboarding_page_3_infobox_title), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
                    Text(productString(R.string.peremen_onboarding_page_3_infobox_message), textModifier, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.weight(1f))
                    // Both buttons act at once through onAction, and the pager stays where it is.
                    AccentButton(text = productString(R.string.peremen_onboarding_page_3_button_premium), modifier = buttonModifier, onClick = { onAction(FirstAction.FinishOnboarding) })
                    ThirdButton(text = productString(R.string.peremen_onboarding_page_3_button_later), modifier = buttonModifier, onClick = { onAction(FirstAction.LoginAsGuest) })
                }
                else -> Unit
            }
        }
    }
}
