/*
 * Runs exclusive, priority-ranked mutations on two mutator-mutex types, turns change signals from
 * a content observer into emitted animator duration scales, and fills ui state for payment and
 * support view models. Each mutate function first records its caller as the current mutator, then
 * runs the block under the mutex and clears ownership afterwards. The observer stays registered
 * exactly while the channel is being read. The view-model helpers write their results into ui
 * state through update.
 */
package androidx.compose.foundation

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.internal.InternalMutatorMutex
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import online.calsarex.client.android.payment.presentation.PaymentAction.CheckHybridStatus
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import st.uboo.android.client.R
import vpn.base.presentation.VpnnAction
import vpn.demo.presentation.updateEvent

suspend fun <R> MutatorMutex.mutatorMutexMutateInternal(priority: MutatePriority, block: suspend () -> R): R =
    coroutineScope {
        // The scope's Job is what a later, higher-or-equal priority caller cancels to interrupt
        // this block.
        val mutator = MutatorMutex.Mutator(priority, coroutineContext[Job]!!)
        tryMutateOrCancel(mutator)
        mutex.withLock {
            try {
                block()
            } finally {
                // Release ownership only if no other mutator has taken over meanwhile.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

suspend fun <R> InternalMutatorMutex.internalMutatorMutexMutate(priority: MutatePriority, block: suspend () -> R): R =
    coroutineScope {
        val mutator = InternalMutatorMutex.Mutator(priority, coroutineContext[Job]!!)
        while (true) {
            val oldMutator = currentMutator.get()
            // Equal priority lets the newcomer win; a lower one fails at once, e.g. Default
            // arriving while UserInput holds throws without touching the lock.
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another caller swapped the mutator since the read, the loop re-reads and compares
            // again.
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                // Cancelling the displaced job makes its block unwind and release the mutex; its
                // finally then finds a different mutator and leaves it in place.
                oldMutator?.job?.cancel()
                break
            }
        }
        // This waits until any cancelled previous holder has left the lock.
        mutex.withLock {
            try {
                block()
            } finally {
                // Release ownership only if no other mutator has taken over meanwhile.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

suspend fun ContentResolver.animationScaleFlow(
    uri: Uri,
    observer: ContentObserver,
    channel: BufferedChannel<Unit>,
    context: Context,
    collector: FlowCollector<Float>
) {
    // Registering before the loop means no change is missed, and the finally unregisters even when
    // collection is cancelled.
    registerContentObserver(uri, false, observer)
    try {
        // Every change notification re-reads the current animator duration scale.
        for (ignored in channel) {
            // The value falls back to 1.0 when the setting is absent.
            collector.emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
        }
    } finally {
        unregisterContentObserver(observer)
    }
}

suspend fun PaymentViewModel.checkHybrid(action: VpnnAction): Unit = paymentCheckHybrid(action)

private suspend fun PaymentViewModel.paymentCheckHybrid(action: VpnnAction) {
    uiState.update { state ->
        val isHybridAvailable = payDelegate.checkHybridStatus((action as CheckHybridStatus).client)
        state.copy(isHybridAvailable = isHybridAvailable)
    }
}

private suspend fun CommonSupportVM.commonSupportLoad() {
    // Loading is shown before any fetch, and the final update clears it.
    _uiState.update { it.copy(isLoading = true) }
    val requestCode = useCase.getSupportRequestCode()
    // Only one of requestCode or supportInfo is filled per load.
    if (requestCode != null) {
        _uiState.update { it.copy(requestCode = requestCode) }
    } else {
        val supportInfo = useCase.getFormattedSupportInfo()
        _uiState.update { it.copy(supportInfo = supportInfo) }
    }
    // The remaining fields and the end of loading land in one state change.
    _uiState.update { state ->
        val deviceId = dataStoreRepository.getDeviceId()
        val withDeviceId = state.copy(deviceId = deviceId)
        val telegramBot = remoteConfigRepository.remoteConfig.getString("tg_bot")
        val withTelegramBot = withDeviceId.copy(telegramBot = telegramBot)
        val supportEmail = useCase.remoteConfigRepository.remoteConfig.getString("support_email")
        val withSupportEmail = withTelegramBot.copy(supportEmail = supportEmail)
        val chatUrl = remoteConfigRepository.remoteConfig.getString("support_chat_url")
        // requestCode is still null here when supportInfo was used.
        val chatPayload = buildChatwootPayload(requestCode)
        withSupportEmail.copy(chatUrl = chatUrl, chatPayload = chatPayload).copy(isLoading = false)
    }
}
