/*
 * Draws the guest support upsale as a Scaffold whose top and bottom bars turn taps into
 * SupportUpsaleAction values for the caller's onAction, while SupportUpsaleContent draws the body
 * from SupportUpsaleScreenState. The screen keeps no state of its own. What it lists comes only
 * from state.items, and leaving, buying or opening the questions is left to whoever handles the
 * actions.
 */
package online.calsarex.client.android.support.presentation.upsale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * Support offer for guests: the free plan's limits, a button to buy a subscription and one to the
 * questions; back leaves the screen.
 */
@Composable
fun SupportUpsaleScreen(state: SupportUpsaleScreenState, onAction: (SupportUpsaleAction) -> Unit) {
    // The body receives the Scaffold's inner padding, so the list sits below the back button and
    // above the two-button bottom bar instead of drawing under them.
    Scaffold(
        topBar = {
            IconButton(onClick = { onAction(SupportUpsaleAction.BackAction) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both buttons fill the width and stack 8 dp apart inside 16 dp padding, with the
                // filled purchase button above the outlined questions button.
                Button(
                    onClick = { onAction(SupportUpsaleAction.BuySubscription) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(productString(R.string.main_purchase_subscription_button_label)) }
                OutlinedButton(
                    onClick = { onAction(SupportUpsaleAction.OpenQuestions) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(productString(R.string.support_upsale_questions_button_label)) }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        SupportUpsaleContent(state, Modifier.padding(paddingValues))
    }
}

/** The title and one row per free-plan limit (icon and text), in the state's order. */
@Composable
fun SupportUpsaleContent(state: SupportUpsaleScreenState, modifier: Modifier) {
    // The caller's modifier comes first, so the Scaffold padding is applied outside this column's
    // own 16 dp.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = productString(R.string.support_upsale_title),
            style = MaterialTheme.typography.titleLarge,
        )
        // Rows keep the list's order, and an empty list leaves only the title.
        state.items.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The fixed 24 dp size keeps every row's icon the same whatever the drawable's own
                // size.
                Icon(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(productString(item.titleRes), style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
