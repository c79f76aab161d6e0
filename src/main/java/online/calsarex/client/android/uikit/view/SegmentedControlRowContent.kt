/*
 * Lays out one clickable surface per segment in a padded horizontal row. The surface at
 * selectedIndex is filled with selectedColor. Each surface remembers its own border-colour state:
 * its focus listener writes that state and its SegmentLabelContent reads it, so a focused segment
 * gets a focusColor outline. Taps go through a remembered SegmentClickAction in the mode that
 * calls onSelect only when a different segment is tapped.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public class SegmentedControlRowContent(
    private val segments: List<Segment>,
    private val focusColor: Color,
    private val selectedIndex: Int,
    private val selectedColor: Color,
    private val cornerRadius: Dp,
    private val onReselect: () -> Unit,
    private val onSelect: (Int, Segment) -> Unit,
    private val selectedTextColor: Color,
    private val textColor: Color,
) {
    @Composable
    public operator fun invoke() {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // The remember calls inside this loop are positional, so each border state belongs to
            // a list position, not to a particular Segment object.
            segments.forEachIndexed { index: Int, segment: Segment ->
                // Border color of the segment, switched on focus changes
                val borderColor = remember {
                    mutableStateOf(Color.Transparent)
                }
                // weight(1f) shares the width equally: with four segments, each gets a quarter of
                // the width left after three 1.dp gaps.
                Surface(
                    onClick = remember(index, onReselect, selectedIndex, onSelect, segment) {
                        // Because onReselect is passed second, tapping the already selected
                        // segment (index 0 while selectedIndex is 0) does nothing.
                        SegmentClickAction(index, onReselect, selectedIndex, onSelect, segment)
                    },
                    modifier =
                        Modifier.weight(1f)
                            .then(other = Modifier.fillMaxSize())
                            .then(
                                other =
                                    Modifier.onFocusChanged {
                                        // Losing focus resets the outline to transparent, so at
                                        // most the focused segment shows focusColor.
                                        borderColor.value = if (it.isFocused) focusColor else Color.Transparent
                                    },
                            ),
                    shape = RoundedCornerShape(cornerRadius),
                    color = if (index == selectedIndex) selectedColor else Color.Transparent,
                ) {
                    // This receives the same state object remembered above, so focus changes
                    // written by this surface recompose its label's border.
                    SegmentLabelContent(cornerRadius, borderColor, segment, selectedIndex, index,
                        selectedTextColor, textColor)()
                }
            }
        }
    }
}
