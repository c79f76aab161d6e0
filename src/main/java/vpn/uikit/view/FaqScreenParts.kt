/*
 * Supplies the contents of the FAQ scaffold's slots and its list rows. faqTopBar shows a header
 * whose back press sends BackAction. faqScreenBody insets and sizes FaqList. faqBottomBar chooses
 * its buttons from two availability flags, and faqListItems turns the state into lazy list
 * entries. The only local state is in expandable rows: each keeps a saveable open flag keyed by
 * its item id. Links and buttons change no local state and only send SupportAction values to
 * onIntent.
 */
package vpn.uikit.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenIntent
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.TertiaryButton
import st.uboo.android.client.R

// The FAQ screen's slots (plain form of support/presentation/faq/CommonFaqScreenLambda3.kt and the
// FAQ texts of vpn/demo/presentation/DemoScreenKtExternalSyntheticLambda1.kt branches 9-11).

@Composable
fun faqTopBar(onIntent: (CommonFaqScreenIntent) -> Unit) {
    // The back callback is the only action this bar sends.
    Header(includeTg = false, back = { onIntent(SupportAction.BackAction) })
}

@Composable
fun faqScreenBody(
    state: CommonFaqScreenState,
    onIntent: (CommonFaqScreenIntent) -> Unit,
    innerPadding: PaddingValues
) {
    // Order matters here. The scaffold's inner padding is applied first, which keeps the list
    // clear of both bars. The list then fills the space that is left, and the 16.dp horizontal and
    // 2.dp vertical margins are inset inside that space.
    FaqList(state, onIntent, Modifier.padding(innerPadding).fillMaxSize().padding(horizontal = 16.dp, vertical = 2.dp))
}

@Composable
fun faqBottomBar(state: CommonFaqScreenState, onIntent: (CommonFaqScreenIntent) -> Unit) {
    // Button corner radii come from the metrics of the brand theme currently provided, so they
    // follow whichever theme encloses this composable.
    val metrics = LocalBrandUiTheme.current.metrics
    // There are four cases. With both flags true, the bar shows an accent change-server button and
    // a tertiary support button. With only change server, it shows the accent button alone. With
    // only support, it shows an accent support button. With both false, the column is empty but
    // still takes 32.dp of padding.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The primary button prefers change server; support takes this slot only when change
        // server is unavailable.
        if (state.isChangeServerAvailable) {
            AccentButton(
                productString(R.string.profile_help_change_server_button_label), modifier = Modifier.fillMaxWidth(),
                radius = metrics.accentButtonRadius, onClick = { onIntent(SupportAction.NavigateToChangeServer) }
            )
        } else if (state.isSupportAvailable) {
            AccentButton(
                productString(R.string.profile_help_write_to_support_button_label), modifier = Modifier.fillMaxWidth(),
                radius = metrics.accentButtonRadius, onClick = { onIntent(SupportAction.RequestSupport) }
            )
        }
        // Support appears here only when both actions exist; otherwise it is already the primary
        // button or hidden, so it never shows twice.
        if (state.isChangeServerAvailable && state.isSupportAvailable) {
            TertiaryButton(
                productString(R.string.profile_help_write_to_support_button_label),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                radius = metrics.tertiaryButtonRadius, onClick = { onIntent(SupportAction.RequestSupport) }
            )
        }
    }
}

/**
 * Not composable, because it only registers items; composition happens inside each item lambda. It
 * emits one description item, then for each category a heading item followed by one item per
 * entry. For example, 2 categories of 3 entries give 1 + 2×(1+3) = 9 lazy items.
 */
fun LazyListScope.faqListItems(state: CommonFaqScreenState, onIntent: (CommonFaqScreenIntent) -> Unit) {
    item {
        // The description uses onBackground at 70% alpha; 14sp text on an 18.2sp line.
        Text(
            state.mainDescription, Modifier.padding(bottom = 4.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp, fontWeight = FontWeight(400), lineHeight = 18.2.sp
            )
        )
    }
    // Categories and their entries appear in the order of state.faqCategories; a category with no
    // entries still shows its heading.
    state.faqCategories.forEach { category ->
        item {
            Text(
                category.title, Modifier.fillMaxWidth().padding(top = 28.dp, bottom = 14.dp),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 20.sp, fontWeight = FontWeight(500), lineHeight = 22.4.sp
                )
            )
        }
        // An entry with a link becomes a navigation row, and any other entry expands in place.
        items(category.items) { item ->
            val link = item.link
            // link is copied to a local val so the null check smart-casts and the non-null value
            // can be captured in the click lambda.
            if (link != null) {
                FaqItemLink(item) { onIntent(SupportAction.OpenLink(link)) }
            } else {
                // Starts collapsed. Keying by item.id means that if a different entry lands in
                // this slot, the flag resets instead of inheriting another entry's open state;
                // rememberSaveable also keeps the flag across activity recreation.
                var isExpanded by rememberSaveable(item.id) { mutableStateOf(false) }
                // Writing the state flips the flag and recomposes this item, which passes the new
                // value into FaqItem.
                FaqItem(item, isExpanded) { isExpanded = !isExpanded }
            }
        }
    }
}

/**
 * The receiver is not used in the body; it only ties calls to an AnimatedVisibility content block.
 * The text sits 8.dp below the label row and keeps 24.dp clear at the end.
 */
@Composable
fun AnimatedVisibilityScope.faqItemBody(item: CommonFaqScreenState.FaqItem) {
    // The comment text uses onBackground at 70% alpha with light weight (300).
    Text(
        item.comment, Modifier.padding(top = 8.dp, end = 24.dp),
        style = MaterialTheme.typography.labelSmall.copy(
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            fontSize = 14.sp, fontWeight = FontWeight(300)
        )
    )
}
