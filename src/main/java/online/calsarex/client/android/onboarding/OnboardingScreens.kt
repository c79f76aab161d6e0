/*
 * Draws the onboarding pages as full-size Compose columns. Each has a Header whose callback sends
 * the page's OpenTgChannel action (SotkaScreen shows a logo row instead), an image, a title and
 * body text, then one or two buttons held at the bottom by a weighted spacer. Each page first
 * calls pageEffects, which hands the current Event to the host SingleActivity and returns a focus
 * requester. The page attaches that requester to its bottom button, so focus is requested there on
 * entry. Pages do not navigate; every button sends a FirstAction, SecondAction or MagicAction
 * through the caller's function.
 */
package online.calsarex.client.android.onboarding

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.ThirdButton

import st.uboo.android.client.R

/**
 * The effects both pages share; gives the requester of the bottom button.
 */
@Composable
private fun pageEffects(event: Event): FocusRequester {
    // The cast throws if the page is hosted by any activity other than SingleActivity, or by none,
    // since the non-null target type rejects null.
    val activity = LocalActivity.current as SingleActivity
    // The requester is created once and kept across recompositions. It is attached to the
    // bottom button, so the focus effect below can move focus there.
    val requester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the page enters composition, not on each
    // recomposition. Effects start after the composition that attached the requester to the
    // button.
    LaunchedEffect(Unit) { requester.requestFocus() }
    // Restarts whenever the event or the activity changes, so each new Event value reaches
    // activity.handle once; recomposing with the same value does not run it again.
    LaunchedEffect(event, activity) { activity.handle(event) }
    return requester
}

/**
 * On the first page only the body text comes from state; the title, image source and button label
 * do not. The Next button sends FirstAction.NavToNext.
 */
@Composable
fun FirstOnboardingScreen(state: OnboardingFirstScreenState, event: Event, function: (FirstAction) -> Unit, modifier: Modifier = Modifier) {
    // Called unconditionally at the top of each page, so its remembered requester keeps the same
    // slot across recompositions.
    val requester = pageEffects(event)
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Header gets a lambda that maps its callback to FirstAction.OpenTgChannel; the other
        // pages with a Header pass their own OpenTgChannel action the same way.
        Header({ function(FirstAction.OpenTgChannel) })
        // The hero comes from the brand images local, so each brand supplies its own, 16 dp
        // below the header.
        Image(painterResource(LocalBrandImages.current.onboardingHero1), null, Modifier.align(Alignment.CenterHorizontally).wrapContentSize().padding(top = 16.dp))
        // widthIn(max 800) comes before fillMaxWidth, so the text fills narrow screens but stops
        // at 800 dp on wide ones.
        val titleModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp)
        Text(productString(R.string.page_1_title), titleModifier, MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        // The view model picks this message through state.messageRes. Padding is 24 dp on all four
        // sides, unlike the title's sides-and-top padding.
        Text(productString(state.messageRes), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(24.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        // Weighted spacer pushes the button to the bottom
        Spacer(Modifier.weight(1f))
        // The requester is last in the chain, on the padded button.
        val nextModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp).focusRequester(requester)
        AccentButton(text = productString(R.string.page_1_b_next), modifier = nextModifier, onClick = { function(FirstAction.NavToNext) })
    }
}

/**
 * The second page takes no state: its title, body, image and label are fixed resources, and its
 * one bottom button sends SecondAction.NavToLogin.
 */
@Composable
fun SecondOnboardingScreen(event: Event, function: (SecondAction) -> Unit, modifier: Modifier = Modifier) {
    val requester = pageEffects(event)
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Header({ function(SecondAction.OpenTgChannel) })
        // This is a fixed drawable rather than a brand image, so every brand shows the same
        // picture here.
        Image(painterResource(R.drawable.ic_onboarding_logo_2), null, Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp, top = 16.dp, end = 16.dp))
        Text(productString(R.string.page_2_title), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Text(productString(R.string.page_2_content), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 17.dp, end = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        // Weighted spacer pushes the button to the bottom
        Spacer(Modifier.weight(1f))
        val nextModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp).focusRequester(requester)
        AccentButton(text = productString(R.string.page_2_b_next), modifier = nextModifier, onClick = { function(SecondAction.NavToLogin) })
    }
}

/**
 * Magic-code onboarding page with two bottom buttons (key bot, next), both reporting through
 * function.
 */
@Composable
fun MagicCodeScreen(event: Event, function: (MagicAction) -> Unit, modifier: Modifier = Modifier) {
    val requester = pageEffects(event)
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Header({ function(MagicAction.OpenTgChannel) })
        Image(painterResource(R.drawable.ic_onboarding_logo_3), null, Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp, top = 16.dp, end = 16.dp))
        Text(productString(R.string.page_magic_title), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Text(productString(R.string.page_magic_content), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 17.dp, end = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        // Weighted spacer pushes the buttons to the bottom
        Spacer(Modifier.weight(1f))
        // The key bot button comes first and sends MagicAction.OpenKeyBot. The same requester is
        // attached to the Next button below as well, so both are targets of the one focus request.
        val botModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp).focusRequester(requester)
        AccentButton(text = productString(R.string.page_magic_b_key_bot), modifier = botModifier, onClick = { function(MagicAction.OpenKeyBot) })
        val nextModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp).focusRequester(requester)
        // Next uses the third-button style and sends NavToLogin, the same action as SotkaScreen's
        // only button.
        ThirdButton(text = productString(R.string.page_magic_b_next), modifier = nextModifier, onClick = { function(MagicAction.NavToLogin) })
    }
}

/**
 * A brand page that reports MagicAction like MagicCodeScreen, but with a logo-and-version row in
 * place of Header. It therefore has no Telegram channel callback and sends only NavToLogin.
 */
@Composable
fun SotkaScreen(event: Event, function: (MagicAction) -> Unit, modifier: Modifier = Modifier) {
    val requester = pageEffects(event)
    // Read from the brand composition locals: the theme supplies the logo and images supplies the
    // hero picture.
    val theme = LocalBrandUiTheme.current
    val images = LocalBrandImages.current
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Top row: logo and version
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // With SpaceBetween and a single child, this column sits at the row's start edge.
            Column(horizontalAlignment = Alignment.Start) {
                Image(painterResource(theme.logo), "app logo", Modifier.padding(bottom = 10.dp))
                Text("v1.10.0.116", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.screenContentText)
            }
        }
        Image(painterResource(images.onboardingHero3), null, Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp, top = 16.dp, end = 16.dp))
        // The title uses the primary color and the screenTitleText style, unlike the other pages'
        // onBackground headlineSmall.
        Text(productString(R.string.sotka_title), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp), MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenTitleText)
        Text(productString(R.string.sotka_content), Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenContentText)
        // Weighted spacer pushes the button to the bottom
        Spacer(Modifier.weight(1f))
        val nextModifier: Modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp).focusRequester(requester)
        // The button text color is passed explicitly here, where the other screens pass the
        // default.
        AccentButton(text = productString(R.string.sotka_b_next), color = VpnnPalette.Black, modifier = nextModifier, onClick = { function(MagicAction.NavToLogin) })
    }
}
