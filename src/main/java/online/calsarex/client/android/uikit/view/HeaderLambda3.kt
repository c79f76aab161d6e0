/*
 * Focus callback that sets state to anotherColors while focused and to Color.Transparent
 * otherwise. Every id branch does the same assignment, so id does not change the result. For
 * example, losing focus always writes Transparent.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

class HeaderLambda3(val anotherColors: Color, val state: MutableState<Color>, val id: Int) :
    Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        when(id)
        {
            0 -> state.value = if (!focusState.isFocused) Color.Transparent else anotherColors
            1 -> state.value = if (!focusState.isFocused) Color.Transparent else anotherColors
            2 -> state.value = if (!focusState.isFocused) Color.Transparent else anotherColors
            else -> state.value = if (!focusState.isFocused) Color.Transparent else anotherColors
        }

    }
}
