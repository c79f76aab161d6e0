/*
 * Writes the Long value into one preference of a MutablePreferences, with classId choosing the
 * key. create copies the instance, keeping repository, value and classId, and stores its first
 * argument in data. invoke runs invokeSuspend on that copy straight away and returns Unit.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SaveGuestFreeMillisAction(
    val repository: DataStoreRepository,
    val value: Long,
    completion: Continuation<Any?>?,
    val classId: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    var data: Any? = null

    /**
     * The parameter named value shadows the property. this.value is the Long carried over, while
     * value is the preferences object saved in data. Any classId above 3, or below 0, becomes 4,
     * which writes whitelistPopupShownTimeKey.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        when (classId) {
            0 ->
                SaveGuestFreeMillisAction(
                    repository,
                    this.value, completion as Continuation<Any?>?, 0,
                ).also { it.data = value }

            1 ->
                SaveGuestFreeMillisAction(
                    repository,
                    this.value, completion as Continuation<Any?>?, 1,
                ).also { it.data = value }

            2 ->
                SaveGuestFreeMillisAction(
                    repository,
                    this.value, completion as Continuation<Any?>?, 2,
                ).also { it.data = value }

            3 ->
                SaveGuestFreeMillisAction(
                    repository,
                    this.value, completion as Continuation<Any?>?, 3,
                ).also { it.data = value }

            else ->
                SaveGuestFreeMillisAction(
                    repository,
                    this.value, completion as Continuation<Any?>?, 4,
                ).also { it.data = value }
        }
    /**
     * p1 becomes the copy's data, and p2 must be a Continuation or the cast throws
     * ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (classId) {
            0 -> (create(p1, p2 as Continuation<Any?>) as SaveGuestFreeMillisAction).invokeSuspend(Unit)
            1 -> (create(p1, p2 as Continuation<Any?>) as SaveGuestFreeMillisAction).invokeSuspend(Unit)
            2 -> (create(p1, p2 as Continuation<Any?>) as SaveGuestFreeMillisAction).invokeSuspend(Unit)
            3 -> (create(p1, p2 as Continuation<Any?>) as SaveGuestFreeMillisAction).invokeSuspend(Unit)
            else -> (create(p1, p2 as Continuation<Any?>) as SaveGuestFreeMillisAction).invokeSuspend(Unit)
        }
        return Unit
    }

    /**
     * Nothing here suspends. data must be a MutablePreferences, or the cast throws.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (classId) {
            // Case 0 also stamps guestFreeMillisUpdatedAtKey with the current wall-clock
            // milliseconds, so both keys change on the same MutablePreferences. The other cases
            // write only one key.
            0 -> {
                (data as MutablePreferences)[repository.guestFreeMillisKey] =
                    value
                (data as MutablePreferences)[repository.guestFreeMillisUpdatedAtKey] = System.currentTimeMillis()
            }
            1 ->
                (data as MutablePreferences)[repository.expirationAtMillisKey] =
                    value
            2 ->
                (data as MutablePreferences)[repository.guestFreeEpochDayKey] =
                    value
            3 ->
                (data as MutablePreferences)[repository.lastCountrySyncTimeKey] =
                    value
            else ->
                (data as MutablePreferences)[repository.whitelistPopupShownTimeKey] =
                    value
        }
        return Unit
    }
}
