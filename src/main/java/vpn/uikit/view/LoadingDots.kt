/*
 * Provides two Compose helpers: a row of three pulsing dots used as a loading indicator, and a
 * suspending runtime-permission check. The dots share one infinite transition, so their phases
 * stay locked together. The permission helper routes the activity-result callback into a
 * remembered state, and the returned suspend function waits on that state through a snapshot flow.
 */
package vpn.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnCodeField
import st.uboo.android.client.R


/**
 * Draws three 10 dp circles in a centred row, 12 dp apart, each scaled by its own animated value;
 * the default colour is the theme's onBackground at 20% opacity.
 */
@Composable
fun LoadingDots(modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.20f)) {
    // Создаем единый переход для всех точек

    val infiniteTransition =
        rememberInfiniteTransition() // Создаем 3 animateFloat с одним источником времени (transition)
    // Builds one animated float per dot, from index 0 to 2, each swinging between 0.6 and 1.2 and
    // reversing. The start offset is index times -150 ms, giving 0, -150 and -300, so each dot
    // runs one step out of phase with the previous one.
    val scale = (0..2).map { index ->
        infiniteTransition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes { },
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = StartOffset(offsetMillis = index * (-300 / 2)),
            ),
            label = "dot$index",
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Scaling is applied in a graphics layer, so each dot's layout size stays 10 dp and the
        // row's spacing does not shift while the dots pulse.
        scale.forEachIndexed { _, scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        // The value is read inside the graphicsLayer block, so each animation
                        // frame only updates the layer and does not recompose the row.
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(
                        color = color,
                        shape = CircleShape,
                    ),
            )
        }
    }
}


@Composable
fun rememberPermissionChecker(): suspend (String) -> Boolean {
    // Holds three states: null while a request is pending, then true or false once the system
    // reports a result.
    val permissionGranted = remember { mutableStateOf<Boolean?>(null) }

    // Remembered so the launcher receives the same callback instance on every recomposition.
    val onPermissionGranted: (Boolean) -> Unit = remember {
        {
            permissionGranted.value = it
        }
    }

    // Registers the permission-request contract. The permission name is supplied later, when the
    // returned function calls launch.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = onPermissionGranted,
    )

    // Launches the request and suspends until the launcher reports a result
    return remember<suspend (String) -> Boolean>(launcher) {
        { permission ->
            permissionGranted.value = null
            // The state is reset before launching. Without this, a result left from an earlier
            // call would be non-null and returned at once.
            launcher.launch(permission)
            // Suspends until the callback writes a result. Example: a previous call left true, the
            // reset sets null, the user denies, and this returns false.
            snapshotFlow { permissionGranted.value }.filterNotNull().first()
        }
    }
}
