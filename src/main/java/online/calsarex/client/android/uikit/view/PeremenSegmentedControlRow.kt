/*
 * Lays out a horizontal row of equally weighted, clickable segments, each a Surface wrapping
 * PeremenSegmentContent. The caller keeps the selection: the row only reads selectedIndex to fill
 * the chosen segment and reports taps through onSegmentSelected and then onClick. Each segment has
 * its own remembered border color, which focus events write and the content's border reads.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun PeremenSegmentedControlRow(
    segments: List<Segment>,
    focusedBorderColor: Color,
    selectedIndex: Int,
    selectedColor: Color,
    onSegmentSelected: (Int, Segment) -> Unit,
    onClick: () -> Unit,
    selectedTextColor: Color,
    unselectedTextColor: Color,
) {
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The remember call inside this loop is tied to the loop position, so each border state
        // belongs to an index slot rather than to a Segment value.
        segments.forEachIndexed { index, segment ->
            // Border color of the segment, switched when the segment gains or loses focus
            val borderColor = remember { mutableStateOf(Color.Transparent) }
            Surface(
                onClick = {
                    onSegmentSelected(index, segment)
                    onClick()
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .onFocusChanged { focusState ->
                        borderColor.value = if (focusState.isFocused) focusedBorderColor else Color.Transparent
                    },
                shape = RoundedCornerShape(14.dp),
                color = if (selectedIndex == index) selectedColor else Color.Transparent,
            ) {
                PeremenSegmentContent(
                    borderColor = borderColor,
                    segment = segment,
                    selectedIndex = selectedIndex,
                    index = index,
                    selectedTextColor = selectedTextColor,
                    unselectedTextColor = unselectedTextColor,
                )
            }
        }
    }
}
