/*
 * Renders the profile screen in Jetpack Compose from a CommonProfileScreenState and reports user
 * choices upward as ProfileAction values through one onAction callback. Apart from the protocol
 * dropdown's open flag, the composables keep no state of their own. CommonProfileScreen is the
 * entry point: it sends the start action, passes one-shot events to the hosting activity, overlays
 * the logout and protocol-change dialogs, and hands the state to ProfileScreenContent. That
 * content builds a Scaffold whose body, ProfileInfoSection, chooses between the loading, data and
 * error views and then adds the protocol selector and the menu. ProfileText values become strings
 * through asString, and fixed labels go through productString.
 */
package online.calsarex.client.android.profile.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productPluralString
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.domain.ProfileData
import online.calsarex.client.android.profile.domain.ProfileMenuItemData
import online.calsarex.client.android.profile.domain.ProfileText
import online.calsarex.client.android.profile.domain.ReferralProgramData
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.domain.SubscriptionStatus
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.view.SecondButton
import st.uboo.android.client.R
import vpn.uikit.view.LoadingDots

/**
 * Side effects stay in this function, so ProfileScreenContent receives neither the activity nor
 * the event and depends only on state and callbacks.
 */
@Composable
fun CommonProfileScreen(
    state: CommonProfileScreenState,
    event: Event,
    onAction: (ProfileAction) -> Unit
) {
    // The cast throws if the composable is not hosted in a SingleActivity or if no activity is
    // present. The same activity is passed to OnStart and used to handle events.
    val context = LocalActivity.current as SingleActivity

    // Keyed on Unit, so recomposition does not restart the effect. Its body runs every time the
    // lifecycle reaches STARTED, so the profile is requested again whenever the screen returns to
    // the foreground, not only the first time it is shown.
    LifecycleStartEffect(Unit) {
        onAction(ProfileAction.OnStart(context))

        // The API requires a stop handler; nothing is undone on stop or disposal.
        onStopOrDispose { }
    }

    // The effect restarts only when event changes by equality, so emitting a value equal to the
    // previous one does not reach the activity a second time.
    LaunchedEffect(event) {
        context.handle(event)
    }

    // The dialog stays up while the flag is set. Its buttons and outside dismissal only send
    // actions, so the state owner must clear showLogoutDialog to close it.
    if (state.showLogoutDialog) {
        LogoutDialog(
            onDismiss = { onAction(ProfileAction.LogoutDialogSkipped.INSTANCE) },
            onConfirm = { onAction(ProfileAction.LogoutConfirmed.INSTANCE) }
        )
    }

    // Only whether the value is present matters; the value itself is not read. The dialog stays
    // until the state clears it, after ConfirmProtocolChange or DismissProtocolChange.
    state.protocolChangeConfirm?.let {
        ProtocolChangeDialog(
            onConfirm = { onAction(ProfileAction.ConfirmProtocolChange.INSTANCE) },
            onDismiss = { onAction(ProfileAction.DismissProtocolChange.INSTANCE) }
        )
    }

    // The content's onBack callback is the error view's retry: it requests the profile data
    // again. Back navigation goes through the top bar's BackAction instead.
    ProfileScreenContent(
        state = state,
        onAction = onAction,
        onBack = { onAction(ProfileAction.OnStart(context)) }
    )
}

/**
 * Back in the top bar sends BackAction, and the bottom bar's click sends OpenTelegram. The state's
 * appVersionLabel becomes the bottom bar's text. onBack passes through unchanged to the section.
 */
@Composable
fun ProfileScreenContent(
    state: CommonProfileScreenState,
    onAction: (ProfileAction) -> Unit,
    onBack: () -> Unit
) {
    // The contentPadding that Scaffold supplies is applied inside ProfileInfoSection, so the
    // scrolling column is not drawn beneath the top or bottom bar.
    Scaffold(
        topBar = {
            ProfileTopBar(
                onBack = { onAction(ProfileAction.BackAction.INSTANCE) },
                onTitleClick = { }
            )
        },
        bottomBar = {
            ProfileBottomBar(
                text = state.appVersionLabel,
                onClick = { onAction(ProfileAction.OpenTelegram.INSTANCE) }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { contentPadding ->
        ProfileInfoSection(
            state = state,
            contentPadding = contentPadding,
            onAction = onAction, onBack = {
                onBack()
            }
        )
    }
}

/**
 * A tap outside or the system back counts as dismissal, the same as the cancel button, because
 * onDismiss is used for both.
 */
@Composable
fun LogoutDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = productString(R.string.profile_logout_dialog_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = productString(R.string.profile_logout_dialog_cancel))
            }
        },
        title = { Text(text = productString(R.string.profile_logout_confirm_message)) },
        containerColor = MaterialTheme.colorScheme.surface
    )
}

/**
 * Shows a title, a dimmed message and a full-width retry button. The button is its only
 * interaction, and it calls onRetry directly.
 */
@Composable
internal fun ErrorView(
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = productString(R.string.profile_error_title),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp, fontWeight = FontWeight(600),
                color = MaterialTheme.colorScheme.onBackground,
                lineHeight = 20.8.sp
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Drawn at 50% alpha so it reads as secondary to the title above.
        Text(
            text = productString(R.string.profile_error_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp, fontWeight = FontWeight(400),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                lineHeight = 18.2.sp
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        SecondButton(
            text = productString(R.string.profile_error_retry_button_label),
            onClick = onRetry,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * A fixed 110dp box, so the section keeps a steady height while loading. The 20dp padding on each
 * side leaves 70dp of height for the dots.
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        LoadingDots()
    }
}

/**
 * Places the avatar on the left, with the name and the status label stacked to its right. Both
 * texts arrive as ProfileText and are resolved by asString.
 */
@Composable
internal fun ProfileInfo(data: ProfileData) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Color.Unspecified turns off tinting, so the avatar drawable keeps its own colours
        // instead of taking the content colour.
        Icon(
            painter = painterResource(data.avatarRes),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = asString(data.displayName),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp, fontWeight = FontWeight(500), letterSpacing = 0.14.sp,
                    color = MaterialTheme.colorScheme.onBackground,
                    lineHeight = 18.2.sp
                )
            )
            // The status label takes its colour from the brand theme according to the subscription
            // status. For example, TRIAL uses the theme's trial colour, while the label's text
            // comes separately from data.statusLabel.
            val statusColor = when (data.subscriptionStatus) {
                SubscriptionStatus.GUEST -> LocalBrandUiTheme.current.subscription.guest
                SubscriptionStatus.TRIAL -> LocalBrandUiTheme.current.subscription.trial
                SubscriptionStatus.PREMIUM -> LocalBrandUiTheme.current.subscription.premium
                SubscriptionStatus.EXPIRED -> LocalBrandUiTheme.current.subscription.expired
                // The remaining status is shown in the premium color as well
                else -> LocalBrandUiTheme.current.subscription.premium
            }
            Text(
                text = asString(data.statusLabel),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp, fontWeight = FontWeight(400), color = statusColor,
                    lineHeight = 14.4.sp
                )
            )
        }
    }
}

/**
 * The clickable modifier sits on a row that does not fill the width, so the touch area covers only
 * the label and its padding.
 */
@Composable
fun LoginButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = productString(R.string.profile_login_label),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp, fontWeight = FontWeight(500), letterSpacing = 0.14.sp,
                color = MaterialTheme.colorScheme.onBackground,
                lineHeight = 18.2.sp
            )
        )
    }
}

/**
 * A flat card with zero elevation. The data and all callbacks pass unchanged to
 * ReferralProgramCardContent.
 */
@Composable
fun ReferralProgramCard(
    data: ReferralProgramData,
    copied: Boolean,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(32.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        ReferralProgramCardContent(data, copied, onCopy, onShare)
    }
}

/**
 * The code text itself is the copy target. While copied is true, the confirmation string replaces
 * the code, so the code stays hidden until the state clears the flag.
 */
@Composable
fun ReferralProgramCodeRow(
    code: String,
    copied: Boolean,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.background
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (copied) productString(R.string.profile_referral_link_copied) else code,
                modifier = Modifier.clickable(onClick = onCopy),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp, fontWeight = FontWeight(500),
                    color = MaterialTheme.colorScheme.onBackground,
                    lineHeight = 20.8.sp
                )
            )
            // The weighted spacer pushes the share button to the row's end, whatever the code's
            // length.
            Spacer(modifier = Modifier.weight(1f))

            // The share button draws the Add icon and has no content description.
            IconButton(onClick = onShare) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Each item's row is padded 16dp vertically and made clickable. The whole item goes to onClick,
 * and ProfileInfoSection wraps it in OnMenuItemClick.
 */
@Composable
fun Menu(
    list: List<ProfileMenuItemData>,
    onClick: (ProfileMenuItemData) -> Unit
) {
    // For an empty list, nothing is emitted, not even the padded column.
    if (list.isEmpty()) return

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (data in list) {
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .clickable { onClick(data) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // isHalfAlpha dims the label and the icon by the same factor, 0.5 instead of 1.
                val alpha = if (data.isHalfAlpha) 0.5f else 1f
                Text(
                    text = productString(data.labelRes),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 14.sp, fontWeight = FontWeight(500), letterSpacing = 0.14.sp,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = alpha),
                        lineHeight = 18.2.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                // The icon is optional; an item without iconRes shows only its label.
                data.iconRes?.let {
                    Icon(
                        imageVector = ImageVector.vectorResource(it),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground.copy(alpha = alpha)
                    )
                }
            }
        }
    }
}

/**
 * Arguments pass by position to SubscriptionCardContent, where copied becomes the paywall flag,
 * onCopy the payment action and onShare the guest-login action. ProfileInfoSection supplies
 * isPaywallEnabled, OpenPayment and LoginAsGuest in that order.
 */
@Composable
fun SubscriptionCard(
    data: SubscriptionData,
    copied: Boolean,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    // The 24dp vertical padding lies outside the card and separates it from the profile info above
    // and the referral card below.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        shape = RoundedCornerShape(32.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        SubscriptionCardContent(data, copied, onCopy, onShare)
    }
}

/**
 * mode is only displayed here. Picking an entry calls onSelect but does not change mode locally,
 * so the shown mode changes only when the caller passes a new one.
 */
@Composable
fun ProtocolSelector(
    mode: ProtocolMode,
    enabled: Boolean,
    onSelect: (ProtocolMode) -> Unit
) {
    // This open flag is remembered locally and is not part of the screen state, so it resets to
    // closed if the selector leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // The arrow follows the open state: up while the menu is open, down while it is closed.
    val icon = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width the button does not use, so a long subtitle
        // wraps instead of pushing the button off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = productString(R.string.profile_protocol_selector_title),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp, fontWeight = FontWeight(500), letterSpacing = 0.14.sp,
                    color = MaterialTheme.colorScheme.onBackground,
                    lineHeight = 18.2.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = productString(R.string.profile_protocol_selector_subtitle),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp, fontWeight = FontWeight(400),
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    lineHeight = 14.4.sp
                )
            )
        }
        // Wrapping the button and the DropdownMenu in one Box anchors the menu to the button's
        // position.
        Box(contentAlignment = Alignment.TopStart) {
            // When enabled is false, clicks are ignored, so the menu cannot be opened, and the
            // content is drawn at 0.38 alpha to look disabled.
            Surface(
                onClick = { expanded = !expanded },
                enabled = enabled,
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface.copy(
                    alpha = if (enabled) 1f else 0.38f
                )
            ) {
                ProtocolIcon(
                    mode = mode,
                    imageVector = icon
                )
            }
            // A tap outside the menu closes it through onDismissRequest without a selection.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // The menu closes before the selection is reported, so closing does not depend on
                // how the caller handles the choice.
                ProtocolMenuItems(
                    onSelect = {
                        expanded = false
                        onSelect(it)
                    }
                )
            }
        }
    }
}

/**
 * A text-only dialog with no title. Its message is a fixed resource, the same whichever mode is
 * pending.
 */
@Composable
fun ProtocolChangeDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = productString(R.string.profile_protocol_change_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = productString(R.string.profile_protocol_change_cancel))
            }
        },
        text = { Text(text = productString(R.string.profile_protocol_ikev2_warning_message)) },
        containerColor = MaterialTheme.colorScheme.surface
    )
}

/**
 * A transparent clickable Surface that provides onBackground as the content colour to its
 * children. In ProfileBottomBar its click sends OpenTelegram.
 */
@Composable
fun ProfileTelegramWidget(onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        color = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        Row {

        }
    }
}

/**
 * A 64dp row places the brand logo at the start and the widget at the end through SpaceBetween.
 * The caller's text sits below it in the onTertiary colour.
 */
@Composable
fun ProfileBottomBar(
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment =  Alignment.CenterVertically
        ) {
            // The logo is read from the brand theme in scope, so it follows whichever theme is
            // provided above this screen.
            val brandUiTheme = LocalBrandUiTheme.current
            Image(
                painter = painterResource(brandUiTheme.logo),
                contentDescription = null
            )

            ProfileTelegramWidget(onClick = onClick)
        }
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.buttonText,
        )
    }
}

/**
 * Used as an expression with no else branch, so every subtype of ProfileText must have a branch
 * here. Literal is returned as is, Plural chooses its form by quantity, and Resource formats its
 * arguments. The args list is spread into the vararg; for example, a Resource with args ["3"]
 * becomes productString(resId, "3").
 */
@Composable
fun asString(text: ProfileText): String {
    return when (text) {
        is ProfileText.Literal -> text.value
        is ProfileText.Plural -> productPluralString(text.resId, text.quantity, *text.args.toTypedArray())
        is ProfileText.Resource -> productString(text.resId, *text.args.toTypedArray())
    }
}

/**
 * The back image and the weighted spacer are the only tap targets, calling onBack and onTitleClick
 * respectively.
 */
@Composable
fun ProfileTopBar(
    onBack: () -> Unit,
    onTitleClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onBack)
        )
        // The spacer fills the rest of the bar, so its click area covers all the width to the
        // right of the back image.
        Spacer(modifier = Modifier.weight(1f).clickable(onClick = onTitleClick))
    }
}

/**
 * Loading takes priority over any data already present. Data is shown only when both profileData
 * and subscriptionData are non-null; otherwise ErrorView is shown with onBack as its retry. The
 * protocol selector and the menu appear in every state.
 */
@Composable
fun ProfileInfoSection(
    state: CommonProfileScreenState,
    contentPadding: PaddingValues,
    onAction: (ProfileAction) -> Unit,
    onBack: () -> Unit
) {
    // The padding comes before fillMaxSize and verticalScroll, so the bar insets stay outside the
    // scrolling area and the background.
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // State properties are copied into locals so the null checks below smart-cast them to
        // non-null types inside the data branch.
        val profileData = state.profileData
        val subscriptionData = state.subscriptionData
        if (state.isLoading) {
            LoadingPlaceholder()
        } else if (profileData != null && subscriptionData != null) {
            ProfileInfo(profileData)
            // The login button appears only in the data state, directly under the profile info,
            // and only when the state asks for it.
            if (state.showLoginButton) {
                LoginButton(onClick = { onAction(ProfileAction.OnLoginItemClick.INSTANCE) })
            }
            SubscriptionCard(
                subscriptionData,
                state.isPaywallEnabled,
                { onAction(ProfileAction.OpenPayment.INSTANCE) },
                { onAction(ProfileAction.LoginAsGuest.INSTANCE) }
            )
            // The referral card is optional even when profile and subscription data are present;
            // it appears only if referralProgramData is non-null.
            state.referralProgramData?.let {
                ReferralProgramCard(
                    it,
                    state.isReferralLinkCopied,
                    { onAction(ProfileAction.CopyReferralProgramLink.INSTANCE) },
                    { onAction(ProfileAction.ShareReferralProgram.INSTANCE) }
                )
            }
        } else {
            ErrorView(onRetry = onBack)
        }
        // The choice is sent as SelectProtocolMode carrying the chosen mode. The selector keeps
        // showing state.selectedProtocolMode until the state itself changes.
        ProtocolSelector(
            state.selectedProtocolMode,
            state.isProtocolSelectorEnabled,
            { onAction(ProfileAction.SelectProtocolMode(it)) }
        )
        Menu(state.menuItems) { onAction(ProfileAction.OnMenuItemClick(it)) }
    }
}

/**
 * Shows the heading from title and subtitle, then the code row with its copy and share callbacks,
 * 16dp below.
 */
@Composable
fun ReferralProgramCardContent(
    data: ReferralProgramData,
    copied: Boolean,
    onCopy: () -> Unit,
    onShare: () -> Unit
) {
    Column(modifier = Modifier.padding(20.dp)) {
        CardHeading(asString(data.title), asString(data.subtitle))
        Spacer(modifier = Modifier.height(16.dp))
        ReferralProgramCodeRow(data.inviteCode, copied, onCopy, onShare)
    }
}

/**
 * The payment button shows only while the paywall is enabled; the guest login only when the
 * subscription allows it.
 */
@Composable
fun SubscriptionCardContent(
    data: SubscriptionData,
    isPaywallEnabled: Boolean,
    onPayment: () -> Unit,
    onLoginAsGuest: () -> Unit
) {
    Column(modifier = Modifier.padding(20.dp)) {
        CardHeading(asString(data.title), asString(data.message))
        // The spacer sits inside the condition, so no gap remains when the payment button is
        // hidden.
        if (isPaywallEnabled) {
            Spacer(modifier = Modifier.height(16.dp))
            // The button label resource comes from data, so each subscription can give the button
            // its own wording.
            SecondButton(
                text = productString(data.paymentButtonLabelRes),
                onClick = onPayment,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The guest button follows the message or the payment button with no spacer of its own.
        if (data.loginAsGuestAvailable) {
            TextButton(onClick = onLoginAsGuest, modifier = Modifier.fillMaxWidth()) {
                Text(text = productString(R.string.profile_login_as_guest_label))
            }
        }
    }
}

/**
 * Shows the enum constant's name verbatim, so renaming a ProtocolMode constant changes the text on
 * screen.
 */
@Composable
fun ProtocolIcon(
    mode: ProtocolMode,
    imageVector: ImageVector
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = mode.name, style = MaterialTheme.typography.bodyMedium)
        Icon(imageVector = imageVector, contentDescription = null)
    }
}

/** One menu item per ProtocolMode entry, in declaration order. */
@Composable
fun ProtocolMenuItems(onSelect: (ProtocolMode) -> Unit) {
    // The same name text is used here as on the button, so the menu entries match the selected
    // value's label.
    for (mode in ProtocolMode.entries) {
        DropdownMenuItem(
            text = { Text(text = mode.name) },
            onClick = { onSelect(mode) }
        )
    }
}

/** A card's title and its dimmed text below. */
@Composable
private fun CardHeading(title: String, text: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = 16.sp, fontWeight = FontWeight(600),
            color = MaterialTheme.colorScheme.onBackground
        )
    )
    // A 4dp gap separates the title from the dimmed line below it.
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = 14.sp, fontWeight = FontWeight(400),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        )
    )
}
