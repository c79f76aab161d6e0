/*
 * Draws the key-entry screen from a MagicCodeState and reports each user input through onAction as
 * a MagicCodeAction, keeping no state of its own besides a focus requester. Data flows one way:
 * state.code, state.errorMessageRes and state.isLoading decide the field text, the error line and
 * whether a spinner or the continue button shows. Edits, confirms and button taps leave as
 * actions, and events go to SotkaCodeScreenEventHandler with the activity and onAction.
 */
package online.calsarex.client.android.login

import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.MagicCodeNavToMainLambda
import online.calsarex.client.android.login.MagicCodeState
import online.calsarex.client.android.login.SotkaCodeScreenActionLambda
import online.calsarex.client.android.login.SotkaCodeScreenEventHandler
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * The caller owns the state: nothing here changes it, so the screen updates only after the caller
 * handles an action and recomposes with a new MagicCodeState.
 */
@Composable
fun SotkaCodeScreen(
    state: MagicCodeState,
    event: Event,
    modifier: Modifier = Modifier,
    onAction: (MagicCodeAction) -> Unit,
) {
    // Read once per composition; it alone chooses between the spinner and the continue button at
    // the bottom.
    val isLoading = state.isLoading
    // The brand theme supplies the header logo resource, so the logo follows whichever brand the
    // composition locals provide.
    val brandUiTheme = LocalBrandUiTheme.current
    val brandImages = LocalBrandImages.current
    // Throws if the screen is not hosted in an Activity, since a null LocalActivity cannot be
    // cast.
    val activity = LocalActivity.current as Activity
    // A second cast: a host Activity that is not a SingleActivity throws a ClassCastException
    // here, even though the Activity cast above succeeded.
    val singleActivity = activity as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the screen enters composition. Effects run
    // after the modifier chain below is applied, so the requester is already attached to the
    // field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Keyed on the event, so each new event starts the effect again and cancels any run still
    // pending for the previous one.
    LaunchedEffect(event) {
        // The handler is built with the plain Activity and the same onAction callback that the
        // widgets below use.
        SotkaCodeScreenEventHandler(event, activity, onAction).handle()
    }
    val screenContentTextStyle = MaterialTheme.typography.screenContentText
    val screenScreenTitleTextStyle = MaterialTheme.typography.screenTitleText

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                Image(
                    painter = painterResource(brandUiTheme.logo),
                    contentDescription = "app logo",
                    modifier = Modifier.padding(bottom = 10.dp)
                )
                Text(
                    text = "v1.10.0.116",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = screenContentTextStyle,
                )
            }

        }
        // A null contentDescription marks this image as decorative, so accessibility services skip
        // it; the align repeats the column's own centering.
        Image(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.ic_enter_key_logo),
            contentDescription = null,
        )

        // widthIn before fillMaxWidth caps the width on wide screens: on a 1200dp-wide screen the
        // text gets 800dp, less 32dp of side padding, and the column centers it.
        Text(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = productString(R.string.sotka_enter_key_title),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = screenScreenTitleTextStyle
        )

        // The field is controlled: it shows state.code, and each keystroke goes out as EditCode
        // and appears only once the caller returns a new state. A null errorMessageRes gives an
        // empty description and no error styling. The confirm handler is remembered on onAction
        // and state, so a new state builds a fresh handler.
        VpnnMagicCodeField(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = state.code,
            description = state.errorMessageRes?.let { productString(it) }.orEmpty(),
            placeholder = productString(R.string.sotka_enter_key_placeholder),
            isErrorState = state.errorMessageRes != null,
            onValueChange = { onAction(MagicCodeAction.EditCode(it)) },
            onConfirm = remember(onAction, state) { MagicCodeNavToMainLambda(onAction, state) }
        )


        // Takes all leftover height, pushing the hint and buttons to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Same 800dp cap and centering as the title, so the hint and the buttons line up on wide
        // screens.
        Text(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 12.dp),
            text = productString(R.string.sotka_no_key_message),
            color = VpnnPalette.GrayText,
            textAlign = TextAlign.Center,
            style = screenContentTextStyle
        )

        // The click handler is remembered on onAction alone, so recompositions with a new state
        // reuse the same instance.
        SecondButton(
            text = productString(R.string.sotka_no_key_button),
            color = VpnnPalette.Black,
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp, top = 6.dp),
            onClick = remember(onAction) { SotkaCodeScreenActionLambda(0, onAction as (Any) -> Unit) }
        )

        // The spinner replaces the continue button while loading, so the code cannot be submitted
        // twice.
        if (isLoading) {
            // Fixed at 50dp high, it takes the continue button's place while state.isLoading is
            // true.
            CircularProgressIndicator(
                modifier = Modifier.height(50.dp)
            )
        } else {
            // Built the same way as the field's onConfirm, so tapping continue and confirming from
            // the keyboard submit through one kind of handler with the current state.
            AccentButton(
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                text = productString(R.string.sotka_continue_button),
                color = VpnnPalette.Black,
                onClick = remember(onAction, state) { MagicCodeNavToMainLambda(onAction, state) }
            )
        }
    }
}
