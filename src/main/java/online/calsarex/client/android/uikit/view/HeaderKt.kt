package online.calsarex.client.android.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import st.uboo.android.client.R

@Composable
fun LogoVersionTopBar(
    modifier: Modifier = Modifier,
) {
    // Просто лого + версия сверху (без действий)
    val ctx = LocalActivity.current as SingleActivity
    // The logo comes from the brand theme, so each brand shows its own image here.
    val theme  = LocalBrandUiTheme.current

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = theme.logo),
            contentDescription = null,
        )
        // The version is a fixed literal, repeated in NazarlinkLogoHeader; update both together.
        Text(
            text = "v1.10.0.116",
            color = VpnnPalette.GrayText,
            style = MaterialTheme.typography.buttonText
        )
    }
}


@Composable
fun NaruzhuSecondButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
)
{
    // The corner radius comes from brand metrics, and checked is always false, so this button
    // never shows a toggled state.
    BaseButton(
        text = text,
        containerColor =  MaterialTheme.colorScheme.secondary,
        contentColor =   Color.Transparent,
        valueColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onSecondary,
        roundedCornerPercent = LocalBrandUiTheme.current.metrics.secondButtonRadius,
        onClick = onClick,
        enabled = enabled,
        checked = false,
        modifier = modifier
    )
}

@Composable
fun NaruzhuThirdButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
)
{
    BaseButton(
        text = text,
        containerColor =  MaterialTheme.colorScheme.tertiary,
        contentColor =   Color.Transparent,
        valueColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onTertiary,
        roundedCornerPercent = LocalBrandUiTheme.current.metrics.tertiaryButtonRadius,
        onClick = onClick,
        enabled = enabled,
        checked = false,
        modifier = modifier
    )
}


/**
 * When disabled, the container and value turn grey instead of the primary color; the text and icon
 * stay white either way.
 */
@Composable
fun NazarlinkAccentButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onClick: () -> Unit,
) {
    // Выключенная кнопка рисуется серыми цветами вместо основного
    BaseButton(
        text = text,
        textColor = Color.White,
        containerColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFF929292),
        contentColor = Color.Transparent,
        valueColor = if (enabled) MaterialTheme.colorScheme.primary else Color(0xFFEFEEEE),
        onValueColor = Color(0xFF929292),
        checked = checked,
        enabled = enabled,
        iconTint = Color.White,
        roundedCornerPercent = 75f,
        borderWidth = 0.dp,
        onClick = onClick,
        pillSize = 50.dp,
        modifier = modifier
    )
}



@Composable
fun NazarlinkLogoHeader(
    onSettingsClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // This uses a fixed drawable rather than the brand theme logo that LogoVersionTopBar
            // uses.
            Image(
                painter = painterResource(id = R.drawable.app_header_logo),
                contentDescription = null,
            )
            // The weighted spacer makes the row take the full width and pushes the icon buttons to
            // the right edge.
            Spacer(Modifier.weight(1f))
            // Each icon button appears only when its callback is non-null, so the default header
            // shows just the logo; settings comes before share.
            onSettingsClick?.let {
                IconButton(onClick = it) {
                    Box{}
                }
            }
            onShareClick?.let {
                IconButton(onClick = it) {
                    Box{}
                }
            }

        }

        Text(
            text = "v1.10.0.116",
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.buttonText
        )
    }
}

@Composable
fun NazarlinkSecondButton(
    text: String,
    contentColor: Color = Color(0xFF929292),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The container is transparent, and the text color stays fixed whatever contentColor the
    // caller passes.
    BaseButton(
        text = text,
        textColor = Color(0xFFBCBCBC),
        containerColor = Color.Transparent,
        contentColor = contentColor,
        valueColor = MaterialTheme.colorScheme.primary,
        onValueColor = Color.Transparent,
        checked = false,
        enabled = enabled,
        iconTint = Color(0xFF9B9B9B),
        leadingIcon = leadingIcon,
        roundedCornerPercent = 25f,
        onClick = onClick,
        pillSize = 50.dp,
        modifier = modifier
    )
}
