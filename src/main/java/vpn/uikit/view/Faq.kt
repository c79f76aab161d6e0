/*
 * Builds the FAQ screen in Compose: a scaffold with a header bar, a scrolling list of FAQ
 * categories and a bottom bar of action buttons. CommonFaqScreen passes the state and the action
 * callback to FaqScreenContent, which gives both to the top bar, bottom bar and body slots. In the
 * body, FaqList fills a LazyColumn through faqListItems, and each entry becomes either an
 * FaqItemLink row that reports a navigation or an expandable FaqItem. No expansion state is held
 * in this file: FaqItem gets its open flag from the caller and reports taps through onToggle, and
 * every other user action leaves through the single callback.
 */
package vpn.uikit.view

import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.TertiaryButton
import st.uboo.android.client.R

/**
 * Public entry point that adds nothing of its own; it only passes onAction on as the onIntent
 * parameter that FaqScreenContent takes.
 */
@Composable
fun CommonFaqScreen(
    state: CommonFaqScreenState,
    onAction: (SupportAction) -> Unit
) {
    FaqScreenContent(state = state, onIntent = onAction)
}

/**
 * Stateless: isExpanded comes from the caller, and onToggle must flip that value, or the item
 * never opens or closes. The label row is always shown, and the comment body animates in and out
 * below it.
 */
@Composable
fun FaqItem(
    item: CommonFaqScreenState.FaqItem,
    isExpanded: Boolean,
    onToggle: () -> Unit
) {
    // The whole item, label row and body, is one click target that toggles expansion.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label takes all the width the arrow leaves (weight 1f), so a long label wraps onto
        // more lines instead of pushing the arrow out of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label style is the same as in FaqItemLink, so expandable rows and link rows look
            // alike in one list.
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.14.sp,
                    lineHeight = 18.2.sp
                )
            )
            // When expanded, the arrow is rotated by -180 degrees so it points the other way.
            Icon(
                painter = painterResource(R.drawable.ic_support_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp)
                    .rotate(if (isExpanded) -180f else 0f),
                tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            )
        }

        // Expansion uses the default animation. Collapse uses a softer spring and shrinks toward
        // the bottom edge.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically(
                animationSpec = spring(
                    stiffness = Spring.StiffnessMediumLow,
                    visibilityThreshold = IntSize.VisibilityThreshold
                ),
                shrinkTowards = Alignment.Bottom
            )
        ) {
            // faqItemBody is an AnimatedVisibilityScope extension, so it can only be called inside
            // a content block like this one; it draws item.comment.
            faqItemBody(item = item)
        }
    }
}

/**
 * Row for an entry that leads somewhere else: a tap calls onNavigate and nothing expands, so the
 * row has no body and no expansion state.
 */
@Composable
fun FaqItemLink(
    item: CommonFaqScreenState.FaqItem,
    onNavigate: () -> Unit
) {
    // clickable comes before padding in the chain, so the 14.dp vertical padding is part of the
    // tappable area; FaqItem uses the same order.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onNavigate)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.14.sp,
                lineHeight = 18.2.sp
            )
        )
        // The arrow is rotated by 90 degrees to point sideways. This sets link rows apart from
        // expandable rows, which use the same icon.
        Icon(
            painter = painterResource(R.drawable.ic_support_down),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(20.dp)
                .rotate(90f),
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        )
    }
}

/**
 * The caller supplies the whole modifier, including size and padding. faqScreenBody passes the
 * scaffold padding, fillMaxSize and the 16.dp/2.dp margins.
 */
@Composable
fun FaqList(
    state: CommonFaqScreenState,
    onIntent: (SupportAction) -> Unit,
    modifier: Modifier
) {
    // The 24.dp padding applies around the whole list content, not between items.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(24.dp)
    ) {
        // faqListItems is a LazyListScope extension, so it only runs inside this content lambda,
        // where it registers the description, category headings and rows as lazy items.
        faqListItems(
            state = state,
            onIntent = onIntent
        )
    }
}

/**
 * The same state and onIntent go to all three slots, so a bottom-bar button and a list row report
 * through one callback.
 */
@Composable
fun FaqScreenContent(
    state: CommonFaqScreenState,
    onIntent: (SupportAction) -> Unit
) {
    // The body receives the scaffold's inner padding so its content is not drawn under the top or
    // bottom bar.
    Scaffold(
        topBar = {
            faqTopBar(onIntent = onIntent)
        },
        bottomBar = {
            faqBottomBar(
                state = state,
                onIntent = onIntent
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        faqScreenBody(
            state = state,
            onIntent = onIntent,
            innerPadding = innerPadding
        )
    }
}
