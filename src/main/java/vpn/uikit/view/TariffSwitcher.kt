/*
 * Provides two layout pieces: a pair of caller-supplied buttons arranged by screen orientation,
 * and a segmented switcher that shows one selectable cell per label. The switcher's selection is
 * hoisted. The caller passes the selected index in, receives a tapped index through onSelect, and
 * must pass the new index back before the highlight moves. Each cell keeps its own remembered
 * border colour, driven by focus events, so a focused cell gets an outline that is separate from
 * the selection fill. Cell labels are drawn by a private helper that picks the text colour from
 * the same index comparison as the cell fill.
 */
package vpn.uikit.view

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
import androidx.compose.foundation.layout.Box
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
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

@Composable
fun BottomButtons(
    list: @Composable (Modifier) -> Unit,
    list2: @Composable (Modifier) -> Unit
) {
    // Reading the configuration here makes the layout switch when the orientation changes, because
    // the choice is recomposed each time.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both slots take equal weight, so they split what is left after the padding and
            // spacer. For example, a 400.dp row minus 32.dp of padding and the 8.dp spacer leaves
            // 180.dp for each slot.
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
            // In portrait each slot receives a full-width modifier and they stack top to bottom,
            // so the first slot always sits above the second.
            list(Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            list2(Modifier.fillMaxWidth())
        }
    }
}




@Composable
fun TariffSwitcher(
    items: List<String>,
    selectedItem: Int,
    modifier: Modifier,
    style: TariffSwitcherStyle = TariffSwitcherStyle.DEFAULT,
    onSelect: (Int) -> Unit
) {
    // The payment screen names the selected index and the callback this way.
    val selectedIndex = selectedItem
    val onPositionSelected = onSelect
    // With this 14.dp radius, the inner cell corners computed below come to 10.dp. A radius under
    // 4.dp would be clamped to square inner corners instead of going negative.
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
            // Every label gets weight 1f, so cells share the width evenly. An empty list leaves
            // only the padded container, and indices follow list order.
            items.forEachIndexed { index, label ->
                val borderColor = remember { mutableStateOf(Color.Transparent) }
                // Keying on style rebuilds the handler when the focus colour changes. The border
                // state is remembered per loop position, so it stays with a position rather than a
                // label.
                val onFocusChanged = remember(style) {
                    { fs: FocusState ->
                        borderColor.value = if (fs.isFocused || fs.hasFocus) {
                            style.focusColor
                        } else {
                            Color.Transparent
                        }
                    }
                }

                // A tap only reports the index and does not change the fill. The remembered lambda
                // is rebuilt only when the callback or the index changes.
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
                    // The content gets both indices so its text colour flips together with the
                    // cell fill chosen just above.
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
 * The label of one switcher item, in the selected or the default text colour of the style.
 */
@Composable
private fun tariffItemContent(style: TariffSwitcherStyle, selectedIndex: Int, index: Int, label: String) {
    // The 10.dp vertical padding sets the cell's height around the text, and the Box centres the
    // label within the cell.
    Box(Modifier.padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
        Text(
            text = label,
            color = if (selectedIndex == index) style.selectedTextColor else style.defaultTextColor,
            style = style.textStyle,
        )
    }
}
