/*
 * Inputs that MagicCodeScreen and SotkaScreen send through their callbacks.
 */
package online.calsarex.client.android.onboarding

sealed class MagicAction {
    data object NavToLogin : MagicAction()

    data object OpenKeyBot : MagicAction()

    data object OpenTgChannel : MagicAction()
}
