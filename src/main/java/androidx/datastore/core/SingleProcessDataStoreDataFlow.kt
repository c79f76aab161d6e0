/*
 * Connects a SingleProcessDataStore's state flow to its readers and to its actor.
 * collectDownstream asks the actor for a read when no data is present yet, then streams each later
 * state as a value or a thrown error. handleMessage is what runs for an actor message: it performs
 * the read or hands an update to the store. The Read message carries the state the reader saw,
 * which lets handleMessage skip a retry once another read has already replaced a failed state.
 */
package androidx.datastore.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class SingleProcessDataStoreDataFlow<T>(
    private val store: SingleProcessDataStore<T>
) {
    suspend fun collectDownstream(collector: FlowCollector<T>) {
        // This snapshot is both sent with the read request and used below to skip states the
        // reader has already seen.
        val initialState = store.downstreamFlow.value

        if (initialState !is Data) {
            // If we have no value yet, send a read request
            store.actor.offer(
                SingleProcessDataStore.Message.Read(initialState)
            )
        }

        // dropWhile skips the snapshot while it is still current, so a reader that started on a
        // ReadException waits for the retried read instead of rethrowing the old failure. A Data
        // or Final snapshot is never skipped.
        collector.emitAll(
            store.downstreamFlow
                .dropWhile { state ->
                    SingleProcessDataStoreDataActions.isUnchangedState(state, initialState)
                }
                .map { state ->
                    when (state) {
                        is Data -> state.value
                        is ReadException -> throw state.readException
                        is Final -> throw state.finalException
                        else -> throw IllegalStateException()
                    }
                }
        )
    }

    suspend fun handleMessage(message: SingleProcessDataStore.Message<T>) {
        if (message is SingleProcessDataStore.Message.Read) {
            val currentState = store.downstreamFlow.value
            when (currentState) {
                is Data -> {
                    // Data is already available; nothing to read.
                }
                is ReadException -> {
                    // Retries only when the failure is the same instance the reader saw; a
                    // different ReadException means another read has already run.
                    if (currentState === message.lastState) {
                        store.readAndInitOrPropagateFailure()
                    }
                }
                UnInitialized -> {
                    store.readAndInitOrPropagateFailure()
                }
                is Final -> {
                    throw IllegalStateException("Can't read in final state.")
                }
            }
        } else if (message is SingleProcessDataStore.Message.Update<*>) {
            @Suppress("UNCHECKED_CAST")
            message as SingleProcessDataStore.Message.Update<T>
            // The cast is unchecked, and only the store's handleUpdate processes the update.
            store.handleUpdate(message)
        }
    }
}
