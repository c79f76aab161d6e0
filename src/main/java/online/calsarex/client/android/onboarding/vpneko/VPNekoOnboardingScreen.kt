/*
 * Renders a multi-page onboarding flow as a horizontal pager over a vertical gradient, with a
 * page-dots indicator below it. VPNekoOnboardingScreen creates a FocusRequester and asks for focus
 * once. It passes the requester to the content, which attaches it only to the Next button of the
 * page the pager currently reports. Each Next button scrolls one page forward, and on the last
 * page it calls onClickNext(false). The portrait close icon calls onClickNext(true). Items that
 * are not a VPNekoOnboardingScreenItem draw nothing, but they still count toward the page count
 * and the dots.
 */
package online.calsarex.client.android.onboarding.vpneko

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import online.calsarex.client.android.onboarding.CommonOnboardingScreenState
import online.calsarex.client.android.onboarding.VPNekoOnboardingScreenItem
import online.calsarex.client.android.uikit.view.PageDotsIndicator
import online.calsarex.client.android.uikit.view.VPNekoThirdButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

@Composable()
fun VPNekoOnboardingScreen(
    state: CommonOnboardingScreenState,
    onClickNext: (Boolean) -> Unit,
) {

    // remember keeps one FocusRequester across recompositions, so the instance the button's
    // modifier holds is the same one focused below.
    var focusRequester = remember { FocusRequester() }
    // The Unit key makes this effect run once, when the screen enters composition. That is after
    // the current page's Next button has been composed with the requester attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    VPNekoOnboardingScreenContent(
        state,
        focusRequester,
        onClickNext,
    )
}

@Composable()
fun VPNekoOnboardingScreenContent(
    state: CommonOnboardingScreenState,
    focusRequester: FocusRequester,
    onClickNext: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count is read from state.screens on each composition, and the pager lambda returns
    // that value. For example, 3 screens give pages 0 to 2 and three dots.
    val pageCount = state.screens.size
    val pagerState = rememberPagerState(pageCount = { pageCount })

    // Clicks run outside composition, so the suspending animateScrollToPage needs a scope tied to
    // this composable. The scope is cancelled when the composable leaves the screen.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFEDC3AE), Color(0xFFFED7FF))
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The weight lets the pager take all height not used by the dots. Each page's content is
        // then laid out inside that space.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { currentPage ->
            when (val screen = state.screens[currentPage]) {
                is VPNekoOnboardingScreenItem -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Passing true separates a close from the icon from finishing through the
                        // last Next button, which passes false.
                        PageContent(
                            onClick = { onClickNext(true) },
                            imageRes = screen.imageRes,
                            titleRes = screen.titleRes,
                            messageRes = screen.messageRes,
                            modifier = Modifier
                                .weight(1f),
                        )
                        // The width is capped at 800dp and the button fills the rest. On wide
                        // screens the button stays bounded and centred by the 16dp side padding.
                        VPNekoThirdButton(
                            text = productString(R.string.onboarding_button_next_label),
                            modifier = Modifier
                                .widthIn(max = 800.dp)
                                .fillMaxWidth(1f)
                                .padding(start = 16.dp, end = 16.dp, bottom = 0.dp + 16.dp)
                                .then(
                                    if (currentPage == pagerState.currentPage) {
                                        Modifier
                                            .focusRequester(focusRequester)
                                    } else {
                                        Modifier
                                    }
                                ),
                            enabled = true,
                            onClick = {
                                // Scroll to the next page, or finish on the last one
                                if (currentPage < pageCount - 1) {
                                    // With 3 pages, Next on page 0 animates to page 1 and Next on
                                    // page 1 animates to page 2. Next on page 2 skips this branch
                                    // and calls onClickNext(false).
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(currentPage + 1)
                                    }
                                } else {
                                    onClickNext(false)
                                }
                            },
                        )
                    }
                }

                else -> {
                }
            }

        }

        // The dots follow pagerState.currentPage, so they move as the pager settles on a page, not
        // only after a button tap.
        PageDotsIndicator(
            pagerSize = pageCount,
            currentPage = pagerState.currentPage,
            modifier = Modifier
                .padding(bottom = 30.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * PageContent picks one of two layouts from the current orientation. In landscape it shows only
 * the centred title and message, with no image and no close button. In portrait the image and
 * close icon sit above left-aligned text.
 */
@Composable
fun PageContent(
    onClick: () -> Unit,
    imageRes: Int,
    titleRes: Int,
    messageRes: Int,
    modifier: Modifier,
) {
    val configuration = LocalConfiguration.current

    // LocalConfiguration changes on rotation, which recomposes this function and switches between
    // the two branches.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Column(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = productString(titleRes),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.headlineLarge,
                textAlign = TextAlign.Center,
            )

            Text(
                text = productString(messageRes),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight gives the Box whatever height the two texts leave. clipToBounds crops an
            // image scaled taller than that height.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                // FillWidth scales the image to the full width, keeping its aspect ratio.
                // BottomCenter keeps its lower edge visible when the Box clips the top.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.FillWidth,
                )

                // The close button is aligned to the top end of the Box, so it is drawn over the
                // image rather than taking space from it.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 22.dp)
                        .align(Alignment.TopEnd),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }

            Text(
                text = productString(titleRes),
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 26.dp),
            )

            Text(
                text = productString(messageRes),
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
            )
        }
    }
}
