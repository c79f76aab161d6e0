/*
 * Draws one segment's label centered inside a rounded 2dp border. The border color comes from a
 * MutableState the caller owns, so focus changes elsewhere recolor it here. Text color is chosen
 * by comparing this segment's index with the selected index.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.buttonText

@Composable
internal fun PeremenSegmentContent(
    borderColor: MutableState<Color>,
    segment: Segment,
    selectedIndex: Int,
    index: Int,
    selectedTextColor: Color,
    unselectedTextColor: Color,
) {
    // The 14dp corner radius matches the Surface shape in PeremenSegmentedControlRow, so the
    // border traces the same outline as the fill.
    Box(
        modifier = Modifier.border(2.dp, borderColor.value, RoundedCornerShape(14.dp)),
    ) {
        Text(
            text = segment.title,
            modifier = Modifier.align(Alignment.Center),
            color = if (selectedIndex == index) selectedTextColor else unselectedTextColor,
            style = MaterialTheme.typography.buttonText,
        )
    }
}
