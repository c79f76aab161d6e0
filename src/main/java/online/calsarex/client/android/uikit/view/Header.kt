package online.calsarex.client.android.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.buttonText
import java.util.Locale

/**
 * Button showing the current country that toggles a dropdown of all countries; a pick goes to
 * function.
 */
@Composable
fun CountrySelector(
    list: List<CountryVO>,
    vo: CountryVO,
    function: (CountryVO) -> Unit,
    modifier: Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    // Starts at zero, so until the button is first laid out the menu below is 0dp wide.
    var size by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    Column(
        modifier = modifier
    ) {
        OutlinedButton(
            onClick = { expanded = !expanded },
            // The measured width is reused for the dropdown menu below
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates -> size = coordinates.size.toSize() },
            shape = RoundedCornerShape(4.dp),
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
        ) {
            Text(text = vo.toString())
            Icon(icon, contentDescription = null)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { size.width.toDp() })) {
            // An empty list opens an empty menu; vo is shown as given and need not be in the list.
            list.forEach { country ->
                DropdownMenuItem(
                    text = { Text(text = country.toString()) },
                    onClick = {
                        function(country)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * function handles the Telegram widget, function1 the language widget, and a null function2 hides
 * the profile widget.
 */
@Composable
fun Header(
    function: () -> Unit = {},
    function1: () -> Unit = {},
    includeLanguage: Boolean = false,
    includeTg: Boolean = true,
    function2: (() -> Unit)? = null
) {
    // The cast requires this to be composed inside SingleActivity; under any other activity, or
    // with no activity, it throws.
    val activity = LocalActivity.current as SingleActivity
    val theme = LocalBrandUiTheme.current

    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(painterResource(theme.logo), "app logo")
            Text(
                text = "v1.10.0.116",
                color = VpnnPalette.GrayText,
                style = MaterialTheme.typography.buttonText
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 12.dp)
        ) {
            // Widgets are right-aligned with 8dp gaps, in the order language, Telegram, profile.
            if (includeLanguage) LanguageWidget(function1)
            if (includeTg) TgWidget(function)
            if (function2 != null) ProfileWidget(function2)
        }
    }
}

@Composable
fun LanguageWidget(function: () -> Unit) {
    val color = MaterialTheme.colorScheme.primary
    // Transparent keeps the 2dp border invisible until focus.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    // Shows only the language code of the default locale, e.g. "en" for en_US.
    val currentLanguage = with(Locale.getDefault()) { language }

    Surface(
        onClick = function,
        // Highlights the border while the widget has focus
        modifier = Modifier.onFocusChanged { borderColor = if (it.isFocused) color else Color.Transparent },
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.tertiary,
        border = BorderStroke(2.dp, borderColor)
    ) {
        Text(text = currentLanguage)
    }
}
