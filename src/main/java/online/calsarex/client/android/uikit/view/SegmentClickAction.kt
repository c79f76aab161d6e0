/*
 * Turns a tap on one segment into a no-argument callback. The callback compares the clicked index
 * with the selected index, both captured at construction, and then reports a new selection, a
 * reselection, or nothing. The two constructors take the same parameters in a different order, and
 * that order alone sets the mode.
 */
package online.calsarex.client.android.uikit.view

import kotlin.Unit

public class SegmentClickAction : Function0<Unit> {
    private val index: Int

    private val selectedIndex: Int

    private val onSelect: Function2<Int, Segment, Unit>

    private val segment: Segment

    private val onReselect: Function0<Unit>

    // 0: select the clicked segment unless it is already selected;
    // 1: select the clicked segment, or reselect when it is already selected
    private val mode: Int

    /**
     * With onReselect as the last parameter, mode 1 is chosen: index 2 with selectedIndex 2 calls
     * onReselect.
     */
    public constructor(
        index: Int,
        selectedIndex: Int,
        onSelect: Function2<Int, Segment, Unit>,
        segment: Segment,
        onReselect: Function0<Unit>,
    ) {
        this.mode = 1
        this.index = index
        this.selectedIndex = selectedIndex
        this.onSelect = onSelect
        this.segment = segment
        this.onReselect = onReselect
    }

    /**
     * With onReselect as the second parameter, mode 0 is chosen: index 2 with selectedIndex 2
     * calls neither callback.
     */
    public constructor(
        index: Int,
        onReselect: Function0<Unit>,
        selectedIndex: Int,
        onSelect: Function2<Int, Segment, Unit>,
        segment: Segment,
    ) {
        this.mode = 0
        this.index = index
        this.onReselect = onReselect
        this.selectedIndex = selectedIndex
        this.onSelect = onSelect
        this.segment = segment
    }

    /**
     * The result depends only on values fixed at construction, so a stale selectedIndex gives a
     * stale decision.
     */
    override fun invoke(): Unit {
        return when (this.mode) {
            0 ->
                if (index != selectedIndex) {
                    onSelect.invoke(index, segment)
                } else {
                    Unit
                }
            else ->
                when {
                    // For example, index 1 with selectedIndex 3 calls onSelect(1, segment).
                    index != selectedIndex ->
                        onSelect.invoke(index, segment)
                    else ->
                        onReselect.invoke()
                }
        }
    }
}
