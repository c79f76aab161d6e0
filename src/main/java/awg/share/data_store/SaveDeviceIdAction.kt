/*
 * Writes one string preference into a MutablePreferences, with classId choosing the key and id
 * supplying the value. create copies the instance with the same repository, id and classId and
 * keeps its first argument in data. invoke builds that copy and runs invokeSuspend on it at once,
 * so each call works on a fresh instance. invokeSuspend never suspends and always returns Unit.
 */
package awg.share.data_store

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SaveDeviceIdAction(
    val classId: Int,
    val repository: DataStoreRepository,
    val id: String?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Holds the object passed to create; invokeSuspend casts it to MutablePreferences, so any
     * other type throws ClassCastException there.
     */
    var data: Any? = null

    /**
     * Any classId outside 0 to 6, including negatives, yields a copy with classId 7. For example,
     * 9 becomes 7, and both write staticConfigCacheKey.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        when (classId) {
            0 ->
                SaveDeviceIdAction(
                    0,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            1 ->
                SaveDeviceIdAction(
                    1,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            2 ->
                SaveDeviceIdAction(
                    2,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            3 ->
                SaveDeviceIdAction(
                    3,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            4 ->
                SaveDeviceIdAction(
                    4,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            5 ->
                SaveDeviceIdAction(
                    5,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            6 ->
                SaveDeviceIdAction(
                    6,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }

            else ->
                SaveDeviceIdAction(
                    7,
                    repository,
                    id,
                    completion as Continuation<Any?>?,
                ).also { it.data = value }
        }
    /**
     * p1 becomes the copy's data, and p2 must be a Continuation or the cast throws. The value from
     * invokeSuspend is dropped and Unit is returned.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (classId) {
            0 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            1 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            2 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            3 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            4 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            5 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            6 -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
            else -> (create(p1, p2 as Continuation<Any?>) as SaveDeviceIdAction).invokeSuspend(Unit)
        }
        return Unit
    }

    /**
     * Each case overwrites exactly one key. id!! throws NullPointerException when id is null, so
     * every case but 3 requires a non-null id.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (classId) {
            0 ->
                (data as MutablePreferences)[repository.deviceIdKey] = id!!
            1 ->
                (data as MutablePreferences)[repository.countryListKey] = id!!
            2 ->
                (data as MutablePreferences)[repository.lastConnectionErrorKey] = id!!
            // Only this case accepts a null id, storing an empty string instead of throwing.
            3 ->
                (data as MutablePreferences)[repository.magicConfigKey] = id.orEmpty()
            4 ->
                (data as MutablePreferences)[repository.requestIdKey] = id!!
            5 ->
                (data as MutablePreferences)[repository.countryCodeKey] = id!!
            6 ->
                (data as MutablePreferences)[repository.staticAuthConfigKey] = id!!
            else ->
                (data as MutablePreferences)[repository.staticConfigCacheKey] = id!!
        }
        return Unit
    }
}
