package vpn.uikit.view

import android.content.ComponentCallbacks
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.MagicCodeEffect
import online.calsarex.client.android.login.MagicCodeIntent
import online.calsarex.client.android.login.MagicCodeState
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.tunnel.ConfigRefreshWorker
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

@Composable
fun BottomButtons(
    list: @Composable (Modifier) -> Unit,
    list2: @Composable (Modifier) -> Unit
) {
    // In landscape the two slots share one row at equal width; in portrait they stack and each
    // takes the full width. Each slot must apply the modifier it receives, or these sizes are
    // lost.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            list(Modifier.weight(1f))
            Spacer(Modifier.width(8.dp))
            list2(Modifier.weight(1f))
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list(Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            list2(Modifier.fillMaxWidth())
        }
    }
}
@Composable
fun CommonFaqScreen(
    state: CommonFaqScreenState,
    onIntent: (online.calsarex.client.android.support.presentation.faq.CommonFaqScreenIntent) -> Unit
) {
    FaqScreenContent(state = state, onIntent = onIntent)
}
@Composable
fun EnterMagicCodeScreen(
    state: MagicCodeState,
    onEffect: Event,
    modifier: Modifier = Modifier,
    onIntent: (MagicCodeIntent) -> Unit
) {
    val isLoading = state.isLoading

    val errorMessageRes = state.errorMessageRes

    val activity = LocalActivity.current

    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested only once, when the screen first enters composition.
    // Recomposition does not pull focus back to the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // Keyed on the effect object, so this runs again only when a different effect arrives. Sending
    // the same instance twice does not repeat the action.
    LaunchedEffect(onEffect) {
        when (onEffect) {
            MagicCodeEffect.ValidateProfiles -> {
                onIntent(MagicCodeIntent.ValidProfiles)
            }
            MagicCodeEffect.ForwardToPay -> {
                onIntent(MagicCodeIntent.Close)
            }
            MagicCodeEffect.CloseScreen -> {
                // If there is no hosting activity, nothing happens and the screen stays open.
                activity?.finish()
            }
            else -> Unit
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            onClick = remember(onIntent) { { onIntent(MagicCodeIntent.Back) } }
        )

        Text(
            text = (productString(R.string.enter_magic_code_title)).toString(),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )


        VpnnMagicCodeField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            code = state.code,
            errorMessage = (errorMessageRes?.let { productString(it) })
                .orEmpty(),
            placeholder = productString(R.string.enter_magic_code_placeholder),
            enabled = isLoading.not(),
            onCodeChange = remember(onIntent) { { code -> onIntent(MagicCodeIntent.CodeChange(code)) } },
            onContinue = remember(onIntent, state) {
                {
                    // The lambda is remembered with state as a key, so it reads the current
                    // fullCode. Without that key it would submit the code captured at the first
                    // composition.
                    onIntent(MagicCodeIntent.Continue(state.fullCode))
                }
            },
        )

        // The weighted spacer takes up the leftover height, which pins the buttons below it to the
        // bottom of the column.
        Spacer(Modifier.weight(1f))

        // The support button appears only while an error message resource is set.
        if (errorMessageRes != null) {
            ThirdButton(
                text = (productString(R.string.enter_email_support_button)).toString(),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
                onClick = remember(onIntent) {
                    { onIntent(MagicCodeIntent.SupportKeyIssue) }
                }
            )
        }

        // While loading, the spinner replaces the continue button and the field is disabled. Only
        // the no-key button below stays clickable.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            AccentButton(
                text = (productString(R.string.enter_magic_code_continue)).toString(),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                onClick = remember(state, onIntent) {
                    {  onIntent(MagicCodeIntent.Continue(state.fullCode)) }
                }
            )
        }

        // This button is shown in every state, including loading and error.
        ThirdButton(
            text = (productString(R.string.sotka_no_key_button)).toString(),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            onClick = remember(onIntent) {
                { onIntent(MagicCodeIntent.SupportNoKey) }
            }
        )
    }
}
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
        Row(
            modifier = Modifier.fillMaxWidth(),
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
            // When expanded, the arrow is rotated by -180 degrees so it points the other way.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_support_down),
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
            faqItemBody(item = item)
        }
    }
}

@Composable
fun FaqItemLink(
    item: CommonFaqScreenState.FaqItem,
    onNavigate: () -> Unit
) {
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
            imageVector = ImageVector.vectorResource(R.drawable.ic_support_down),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(20.dp)
                .rotate(90f),
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        )
    }
}

@Composable
fun FaqList(
    state: CommonFaqScreenState,
    onIntent: (online.calsarex.client.android.support.presentation.faq.CommonFaqScreenIntent) -> Unit,
    modifier: Modifier
) {
    // The 24.dp padding applies around the whole list content, not between items.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(24.dp)
    ) {
        faqListItems(
            state = state,
            onIntent = onIntent
        )
    }
}

@Composable
fun FaqScreenContent(
    state: CommonFaqScreenState,
    onIntent: (online.calsarex.client.android.support.presentation.faq.CommonFaqScreenIntent) -> Unit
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

@Composable
fun TariffSwitcher(
    items: ArrayList<String>,
    selectedIndex: Int,
    modifier: Modifier,
    style: TariffSwitcherStyle = TariffSwitcherStyle.DEFAULT,
    onPositionSelected: (Int) -> Unit
) {
    // With a 14.dp radius the inner corners are 10.dp. The clamp keeps them at 0.dp if the radius
    // is ever set below 4.dp.
    val radius = 14.dp
    // Inner corners are reduced by the 4.dp row padding so they follow the outer shape
    val inner = (radius - 4.dp).coerceAtLeast(0.dp)

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(radius),
        color = style.defaultColor
    ) {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The per-item state below is remembered by position in this loop, not by label. If
            // items are reordered, a focus border stays with the slot.
            items.forEachIndexed { index, label ->
                val borderColor = remember { mutableStateOf(Color.Transparent) }
                // Re-created only when the style changes, so the border uses the current focus
                // color.
                val onFocusChanged = remember(style) {
                    { fs: FocusState ->
                        borderColor.value = if (fs.isFocused || fs.hasFocus) {
                            style.focusColor
                        } else {
                            Color.Transparent
                        }
                    }
                }

                // Every item takes an equal share of the row. Tapping an item reports only its
                // index, and the caller must feed it back as selectedIndex for the highlight to
                // move.
                Surface(
                    onClick = remember(onPositionSelected, index) {
                        { onPositionSelected(index) }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .border(
                            width = 2.dp,
                            color = borderColor.value,
                            shape = RoundedCornerShape(inner)
                        )
                        .onFocusChanged(onFocusChanged),
                    shape = RoundedCornerShape(inner),
                    color = if (selectedIndex == index) style.selectedColor else Color.Transparent
                ) {
                    tariffItemContent(
                        style = style,
                        selectedIndex = selectedIndex,
                        index = index,
                        label = label
                    )
                }
            }
        }
    }
}
/**
 * ConfigRefreshWorker resolves the root scope through its own getKoin(). Every other receiver uses
 * the global Koin context, which throws if Koin has not been started.
 */
fun ComponentCallbacks.getKoinScope(): Scope  {
    return if(this is ConfigRefreshWorker){
        getKoin().scopeRegistry.rootScope
    } else {
        GlobalContext.get().scopeRegistry.rootScope
    }
}
