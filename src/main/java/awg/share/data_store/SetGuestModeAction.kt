/*
 * Writes the Boolean isGuest into one of four preference keys of a MutablePreferences, with
 * classId choosing the key. The same isGuest field supplies the value for every key, including the
 * review, banner and rebind flags.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SetGuestModeAction(
    val repository: DataStoreRepository,
    val isGuest: Boolean,
    completion: Continuation<Any?>?,
    val classId: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var data: Any? = null

    /**
     * Keeps isGuest and classId and stores the preferences argument in data. Any classId above 2,
     * or below 0, becomes 3, which writes isKeyRebindPendingKey.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        when (classId) {
            0 ->
                SetGuestModeAction(
                    repository,
                    isGuest, completion as Continuation<Any?>?, 0,
                ).also { it.data = value }

            1 ->
                SetGuestModeAction(
                    repository,
                    isGuest, completion as Continuation<Any?>?, 1,
                ).also { it.data = value }

            2 ->
                SetGuestModeAction(
                    repository,
                    isGuest, completion as Continuation<Any?>?, 2,
                ).also { it.data = value }

            else ->
                SetGuestModeAction(
                    repository,
                    isGuest, completion as Continuation<Any?>?, 3,
                ).also { it.data = value }
        }
    /**
     * Runs a fresh copy immediately, so this instance's own data is not read here. The copy's
     * result is dropped and Unit is returned.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (classId) {
            0 -> (create(p1, p2 as Continuation<Any?>) as SetGuestModeAction).invokeSuspend(Unit)
            1 -> (create(p1, p2 as Continuation<Any?>) as SetGuestModeAction).invokeSuspend(Unit)
            2 -> (create(p1, p2 as Continuation<Any?>) as SetGuestModeAction).invokeSuspend(Unit)
            else -> (create(p1, p2 as Continuation<Any?>) as SetGuestModeAction).invokeSuspend(Unit)
        }
        return Unit
    }

    /**
     * Each case sets exactly one key and never suspends. A negative classId also falls to the last
     * branch.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (classId) {
            0 ->
                (data as MutablePreferences)[repository.guestModeKey] = isGuest
            1 ->
                (data as MutablePreferences)[repository.isAppReviewPendingKey] = isGuest
            2 ->
                (data as MutablePreferences)[repository.isDailyLimitBannerShownKey] = isGuest
            else ->
                (data as MutablePreferences)[repository.isKeyRebindPendingKey] = isGuest
        }
        return Unit
    }
}
