/*
 * Keeps the label and result for a suspended outer.collect; on resume it stores the result, sets
 * the sign bit of label and calls outer.collect again with itself, passing null first.
 */
package awg.share.data_store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsAppReviewPendingMapCollect(
    val outer: GetDeviceIdMapFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(o: Any?): Any? {
        this.result = o
        this.label = this.label or Int.MIN_VALUE
        return outer.collect(null, this)
    }
}
