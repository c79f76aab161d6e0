/*
 * Draws four full-screen Jetpack Compose screens that share one layout: a column filling the
 * screen on the theme background, a close button at the top right, a weighted spacer that pushes
 * the rest to the bottom, then a large white title and body content. None of them holds state.
 * Each user choice leaves through the callbacks passed in: the close icon and any skip or confirm
 * button call onDismiss, and the plans button calls onPlansClick. PeremenBannerViewPlansButton and
 * Point are the shared building blocks the screens reuse. All visible text comes from
 * productString with string resources.
 */
package online.calsarex.client.android.main.peremen.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.TransparentButton

import online.calsarex.client.android.core.productString

import online.calsarex.client.android.main.presentation.base.MainAction
import st.uboo.android.client.R

/**
 * The close icon and the skip button both call onDismiss, so the two exits behave the same; only
 * the plans button calls onPlansClick.
 */
@Composable
fun PeremenDailyLimitScreen(
    onDismiss: () -> Unit,
    onPlansClick: () -> Unit,
) {
    // padding(16.dp, 0.dp) means 16dp on the left and right and nothing on the top or bottom; the
    // bottom gap comes from the skip button's own 22dp padding instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp, 0.dp),
    ) {
        // The 14dp padding around the 44dp size gives a 72dp box. align(Alignment.End) puts it at
        // the right of the column, inside the column's 16dp side padding.
        IconButton(
            modifier = Modifier
                .padding(14.dp)
                .size(44.dp)
                .align(Alignment.End),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }

        // Weight 1f gives all leftover height to this spacer, which pushes the text and buttons to
        // the bottom of the screen; if the content is taller than the screen, the spacer gets no
        // height.
        Spacer(modifier = Modifier.weight(1f))

        // The colour is fixed to white rather than taken from the theme. Letter spacing of 0.92sp
        // is 2% of the 46sp size, and the 43.7sp line height is 95% of it, so wrapped title lines
        // sit slightly closer than the font size.
        Text(
            text = productString(R.string.peremen_daily_limit_banner_title),
            style = MaterialTheme.typography.titleLarge.copy(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(600),
                letterSpacing = 0.92.sp,
                lineHeight = 43.7.sp,
            ),
        )

        // This 22dp bottom padding plus the plans button's 40dp top padding leaves 62dp between
        // the message and the button.
        Text(
            modifier = Modifier.padding(top = 16.dp, bottom = 22.dp),
            text = productString(R.string.peremen_daily_limit_banner_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
            ),
        )

        PeremenBannerViewPlansButton(onClick = onPlansClick)

        // The padding arguments run start, top, end, bottom: 16dp in from each side, 6dp below the
        // plans button and 22dp above the screen's bottom edge.
        TransparentButton(
            text = productString(R.string.peremen_daily_limit_banner_skip_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 6.dp, 16.dp, 22.dp),
            onClick = onDismiss,
        )
    }
}

/**
 * Uses the same frame as the daily-limit screen, but five feature rows take the place of the
 * message between the title and the plans button.
 */
@Composable
fun PeremenPremiumAdScreen(
    onDismiss: () -> Unit,
    onPlansClick: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp, 0.dp)
    ) {
        IconButton(
            modifier = Modifier
                .padding(14.dp)
                .size(44.dp)
                .align(Alignment.End),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        // The 16dp bottom padding separates the title from the first feature row; the styling
        // matches the other titles.
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = productString(R.string.peremen_premium_ad_title),
            style = MaterialTheme.typography.titleLarge.copy(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(600),
                letterSpacing = 0.92.sp,
                lineHeight = 43.7.sp,
            ),
        )
        // Each Point adds 6dp above and below, so consecutive features sit 12dp apart. The five
        // resource ids are listed one by one, so a new feature needs both a line here and a string
        // resource.
        Point(text = productString(R.string.peremen_premium_ad_feature_1))
        Point(text = productString(R.string.peremen_premium_ad_feature_2))
        Point(text = productString(R.string.peremen_premium_ad_feature_3))
        Point(text = productString(R.string.peremen_premium_ad_feature_4))
        Point(text = productString(R.string.peremen_premium_ad_feature_5))

        PeremenBannerViewPlansButton(onClick = onPlansClick)

        TransparentButton(
            text = productString(R.string.peremen_premium_ad_skip_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 6.dp, 16.dp, 22.dp),
            onClick = onDismiss,
        )
    }
}

/**
 * Takes only onDismiss. The close icon and the AccentButton both call it, and this screen has no
 * plans button.
 */
@Composable
fun PeremenPremiumAppliedNotificationScreen(
    onDismiss: () -> Unit,
) {
    // padding(16.dp) pads all four sides, unlike the two screens above, which pad only the left
    // and right.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp)) {
        IconButton(
            modifier = Modifier
                .padding(14.dp)
                .size(44.dp)
                .align(Alignment.End),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = productString(R.string.main_premium_applied_notification_title),
            style = MaterialTheme.typography.titleLarge.copy(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(600),
                letterSpacing = 0.92.sp,
                lineHeight = 43.7.sp,
            )
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = productString(R.string.main_premium_applied_notification_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
            )
        )

        // The padding is 40dp above and 22dp below with none at the sides, so the button spans the
        // column's width inside its 16dp padding.
        AccentButton(
            text = productString(R.string.main_premium_applied_notification_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 40.dp, 0.dp, 22.dp),
            onClick = onDismiss,
        )
    }
}

/**
 * The only way to close is the top close icon; there is no skip button, and the plans button is
 * the last element.
 */
@Composable
fun PeremenSubscriptionExpiredScreen(
    onDismiss: () -> Unit,
    onPlansClick: () -> Unit,
    onAction: (MainAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        IconButton(
            modifier = Modifier
                .padding(14.dp)
                .size(44.dp)
                .align(Alignment.End),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = productString(R.string.peremen_subscription_expired_banner_title),
            style = MaterialTheme.typography.titleLarge.copy(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(600),
                letterSpacing = 0.92.sp,
                lineHeight = 43.7.sp,
            ),
        )
        Text(
            modifier = Modifier.padding(top = 16.dp, bottom = 22.dp),
            text = productString(R.string.peremen_subscription_expired_banner_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
            ),
        )
        // This is the last element, so the space below it is just the column's 16dp padding.
        PeremenBannerViewPlansButton(onClick = onPlansClick)
    }
}

/**
 * Three screens share this button, so the plans button looks the same everywhere and its label
 * comes from one string resource.
 */
@Composable
fun PeremenBannerViewPlansButton(onClick: () -> Unit) {
    // Modifier order matters here. padding comes first, so its 40dp of empty space sits above the
    // button, outside its shape. height(64.dp) then fixes the slot, and wrapContentHeight after it
    // measures the rest with no minimum height and centres it vertically within that 64dp.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .height(64.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
    ) {
        Text(text = productString(R.string.peremen_banner_view_plans_button_label))
    }
}

/**
 * Draws one feature line, a 16dp check icon followed by the text; PeremenPremiumAdScreen uses it
 * for each of its five features.
 */
@Composable
fun Point(text: String) {
    Row(
        modifier = Modifier.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // tint overrides the drawable's own colours, so the icon is drawn in the theme's primary
        // colour.
        Icon(
            painter = painterResource(R.drawable.ic_peremen_check_orange),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // A lineHeight of 17sp, just above the 16sp font size, keeps wrapped feature text compact.
        // The 12dp start padding separates the text from the icon, and CenterVertically on the row
        // centres the icon against the text block.
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                lineHeight = 17.sp,
            ),
        )
    }
}
