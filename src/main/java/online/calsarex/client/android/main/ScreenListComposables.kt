/*
 * Holds fixed Russian Text captions for buttons laid out in a row, plus three aliases that reuse
 * the mainModuleContent lambdas unchanged.
 */
package online.calsarex.client.android.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val allowButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text("РАЗРЕШИТЬ")
}
val closeButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text("ЗАКРЫТЬ")
}
val yesButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text("ДА")
}
val noButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text("НЕТ")
}
/**
 * These point to the same lambdas as mainModuleContent1 to 3, so both names render identically.
 */
val mainModuleButton1: @Composable (RowScope.() -> Unit) = mainModuleContent1
val mainModuleButton2: @Composable (RowScope.() -> Unit) = mainModuleContent2
val mainModuleButton3: @Composable (RowScope.() -> Unit) = mainModuleContent3
