/*
 * Collects standalone helpers that are called from separate places: an identity check on
 * data-store states, a swap of a cursor animation job, a write of a session id into preferences,
 * three handlers that turn a pending navigation command into a NavHostController action, and a
 * copy of formatted debug text to the clipboard. The three navigation handlers follow one pattern.
 * Each reads the command from a Compose MutableState, acts only on the commands it recognises,
 * then compare-and-sets the navigator's command flow back to Idle. The other helpers keep no state
 * of their own and need no particular call order.
 */
package androidx.datastore.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavHostController

import com.google.firebase.sessions.SessionDatastoreImpl.FirebaseSessionDataKeys

import kotlin.text.formatDebugInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand
import online.calsarex.client.android.main.ExitDialogDestination
import online.calsarex.client.android.main.MainNavCommand
import online.calsarex.client.android.main.MainNavigator
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.NavCommand.Idle
import online.calsarex.client.android.navigation.Navigator
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.SupportBotDestination
import online.calsarex.client.android.navigation.navigateToUpdateScreen
import online.calsarex.client.android.navigation.openTgBotDialog
import online.calsarex.client.android.navigation.openTgChannelDialog
import online.calsarex.client.android.payment.navigation.PaymentNavCommand
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.support.UiState

internal object SingleProcessDataStoreDataActions {

    /** True while [state] is still [other] and [other] is neither [Data] nor [Final]. */
    internal fun isUnchangedState(
        state: State<*>,
        other: State<*>,
    ): Boolean {
        // Identity, not equality, is compared, so a new state object with equal content still
        // counts as a change. If other is UnInitialized and state is that same instance, the
        // result is true; a Data or Final other gives false for any state.
        return other !is Data && other !is Final && state === other
    }

    /**
     * Returns true when the new job was published into the slot, and false when a job set by
     * another caller is found there instead.
     */
    internal fun animateCursor(coroutineScope: CoroutineScope, state: CursorAnimationState): Boolean {
        val animationJob = state.animationJob
        // Taking and clearing the slot in one atomic step means only this caller obtains the
        // previous job, so it is handed to exactly one cancel.
        val oldJob = animationJob.getAndSet(null) as Job?
        val newJob = coroutineScope.launch {
            // The cancel runs inside the launched coroutine, on coroutineScope, rather than on the
            // calling thread.
            oldJob?.cancel()
        }
        // Publish the new job unless another one was set in the meantime.
        while (true) {
            if (animationJob.compareAndSet(null, newJob)) return true
            // A failed swap followed by an empty slot means the slot was cleared between the two
            // reads, so the loop tries again; a non-null slot ends the attempt.
            if (animationJob.get() != null) return false
        }
    }

    internal suspend fun store(preferences: MutablePreferences, sessionId: String) {
        // Overwrites any session id already stored under this key; nothing in the body suspends,
        // although the function is marked suspend.
        preferences.set(FirebaseSessionDataKeys.SESSION_ID, sessionId)
    }

    /**
     * Acts only on Back and OpenSupportBot; any other command returns early and stays in the flow
     * for another handler.
     */
    internal fun handleKeyPairCommand(
        navController: NavHostController,
        navigator: Navigator,
        commandState: MutableState<NavCommand>,
    ) {
        // The command is read once, so the compare-and-set below tests against exactly the value
        // that was acted on.
        val command = commandState.value
        when (command) {
            NavCommand.Back -> navController.popBackStack()
            NavCommand.OpenSupportBot -> navController.navigate(SupportBotDestination)
            else -> return
        }
        // Reset to Idle only if the command was not replaced meanwhile.
        navigator._navCommandFlow.compareAndSet(command, Idle)
    }

    internal fun handleMainCommand(
        navController: NavHostController,
        navigator: MainNavigator,
        commandState: MutableState<NavCommand>,
    ) {
        // The command is captured once so the reset below clears only this value; if the flow now
        // holds a different command, that command survives.
        val command = commandState.value
        when (command) {
            is MainNavCommand.OpenExitDialog -> navController.navigate(ExitDialogDestination)

            is MainNavCommand.Back -> navController.popBackStack()
            is MainNavCommand.LogOut -> navController.navigate(LoginGraph) {
                // Popping up to the current graph's id inclusively empties the back stack, so the
                // login graph becomes the root and Back cannot return to the main screens.
                popUpTo(navController.graph.id) { inclusive = true }
            }

            is MainNavCommand.NavToPayment -> navController.navigate(PaymentGraph)

            is NavCommand.AppUpdate -> navController.navigateToUpdateScreen(command.updateLink)

            is NavCommand.OpenTgChannel -> navController.openTgChannelDialog(command.channel)
            is NavCommand.OpenTgBot -> navController.openTgBotDialog(command.bot, command.payload)
            is NavCommand.OpenSupportBot -> navController.navigate(SupportBotDestination)

            // Matched by equality instead of a type check, so only this exact value opens the
            // change-server dialog.
            MainNavCommand.OpenChangeServerDialog -> navController.navigate(ChangeServerDestination)

            // Uses the same full back-stack clear as logout, which makes the key rebind graph the
            // new root.
            NavCommand.KeyRebind -> navController.navigate(KeyRebindGraph) {
                popUpTo(navController.graph.id) { inclusive = true }
            }

            else -> return
        }
        // Unrecognised commands already returned above, so only a command that was handled is
        // reset to Idle.
        navigator.navCommandFlow.compareAndSet(command, Idle)
    }

    internal fun handlePaymentCommand(
        navController: NavHostController,
        navigator: PaymentNavigator,
        commandState: MutableState<NavCommand>,
    ) {
        val command = commandState.value
        // Any command other than GoBack is left untouched in the flow.
        if (command is PaymentNavCommand.GoBack) {
            navController.popBackStack()
            navigator.navCommandFlow.compareAndSet(command, Idle)
        }
    }

    internal suspend fun copyDebugInfo(
        activity: Activity,
        uiState: UiState,
    ) {
        // The parameter is shadowed by its formatted text, and that text is what the clip below
        // receives.
        val uiState = uiState.formatDebugInfo()
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever primary clip the system clipboard held; "debug" is the label attached
        // to the clip.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText("debug", uiState)
        )
    }
}
