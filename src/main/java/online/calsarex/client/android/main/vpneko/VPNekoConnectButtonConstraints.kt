/*
 * Supplies a ConstraintLayout constraint block that centres an element horizontally over the
 * connect button and anchors its bottom to the button's top.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VPNekoConnectButtonConstraints(
    val button: ConstrainedLayoutReference,
    val isSubscriptionExpired: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // A negative bottom margin pulls the element down so it overlaps the button's top edge, by
        // 8 dp when the subscription has expired and by 14 dp otherwise.
        scope.bottom.linkTo(button.top, margin = if (isSubscriptionExpired) (-8f).dp else (-14f).dp)
        scope.start.linkTo(button.start)
        scope.end.linkTo(button.end)
    }
}
