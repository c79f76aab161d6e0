/*
 * Draws one segment's title centred in a box with a rounded 2.dp outline. The outline colour is
 * read from a MutableState that the caller owns and updates, so writes to that state recompose
 * this box. The title colour depends only on whether this index equals selectedIndex.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.buttonText

internal class SegmentLabelContent(
    private val cornerRadius: Dp,
    private val borderColor: MutableState<Color>,
    private val segment: Segment,
    private val selectedIndex: Int,
    private val index: Int,
    private val selectedTextColor: Color,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke() {
        // Reading borderColor.value during composition subscribes this box to the shared state, so
        // focus updates repaint the outline.
        Box(modifier = Modifier.border(2.dp, borderColor.value, RoundedCornerShape(cornerRadius))) {
            // With index 1 and selectedIndex 1 the title uses selectedTextColor; any other pairing
            // uses textColor.
            Text(
                text = segment.title,
                modifier = Modifier.align(Alignment.Center),
                color = if (selectedIndex == index) selectedTextColor else textColor,
                style = MaterialTheme.typography.buttonText,
            )
        }
    }
}
