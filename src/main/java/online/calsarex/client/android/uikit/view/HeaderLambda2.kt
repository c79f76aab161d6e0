/*
 * Stores the arguments of one of two composable calls so that the call can be replayed later as a
 * (composer, flags) function. Each constructor sets id to pick the call. It puts three object
 * arguments in first, second and third, two Booleans in firstFlag and secondFlag, and keeps the
 * changed and defaults masks. invoke casts the stored objects back to their types and forwards
 * everything. The constructor that was used decides which casts succeed.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class HeaderLambda2 : Function2<GapComposer, Int, Unit> {
    val id: Int
    /**
     * For id 1 this holds the button text, and for id 0 it holds the contentDescription callback.
     * second and third follow the same per-id layout.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        text: String,
        modifier: Modifier,
        enabled: Boolean,
        isProcess: Boolean,
        onClick: () -> Unit,
        changed: Int,
        default: Int
    ) : super() {
        // id 1 routes invoke to NazarlinkAccentButton. In both layouts, third holds the click
        // callback.
        this.id = 1
        this.first = text
        this.second = modifier
        this.third = onClick
        this.changed = changed
        this.defaults = default
        this.firstFlag = enabled
        this.secondFlag = isProcess
    }

    val changed: Int
    val defaults: Int
    val firstFlag: Boolean
    val secondFlag: Boolean

    constructor(
        contentDescription: () -> Unit,
        onClick: () -> Unit,
        enabled: Boolean,
        isProcess: Boolean,
        searchClick: () -> Unit,
        changed: Int,
        default: Int
    ) : super() {
        // id 0 routes to Header. Here all three object slots hold callbacks, so invoke casts each
        // of them to () -> Unit.
        this.id = 0
        this.first = contentDescription
        this.second = onClick
        this.third = searchClick
        this.changed = changed
        this.defaults = default
        this.firstFlag = enabled
        this.secondFlag = isProcess
    }

    /**
     * changedFlags is ignored. Both branches pass the stored changed mask with its lowest bit
     * forced on, for example 4 becomes 5, and pass defaults unchanged.
     */
    override fun invoke(
        composer: GapComposer,
        changedFlags: Int
    ) {
        // The constructors only set 0 or 1, and every id other than 0 takes the button branch.
        when (id) {
            0 -> Header(
                first as (() -> Unit),
                second as (() -> Unit),
                firstFlag,
                secondFlag,
                third as (() -> Unit),
                composer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
            else -> NazarlinkAccentButton(
                first as String,
                second as Modifier,
                firstFlag,
                secondFlag,
                third as (() -> Unit),
                composer,
                Updater.updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
