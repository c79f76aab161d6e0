/*
 * Stores the resumed result, sets the sign bit of label and calls repository.isAppReviewDone again
 * with itself, so that call continues from its saved label.
 */
package awg.share.data_store

import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsAppReviewDoneContinuation(
    val repository: DataStoreRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(o: Any?): Any? {
        this.result = o
        this.label = this.label or Int.MIN_VALUE
        return repository.isAppReviewDone(this)
    }
}
