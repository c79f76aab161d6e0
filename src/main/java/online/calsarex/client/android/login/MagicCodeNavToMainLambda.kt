/*
 * Wraps a MagicCodeAction handler as a no-argument callback that sends NavToMain with state.code,
 * read on each call.
 */
package online.calsarex.client.android.login

class MagicCodeNavToMainLambda(
    private val function: (MagicCodeAction) -> Unit,
    private val state: MagicCodeState,
) : () -> Unit {
    override fun invoke() {
        function.invoke(MagicCodeAction.NavToMain(state.code))
    }
}
