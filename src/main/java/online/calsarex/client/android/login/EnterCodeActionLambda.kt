package online.calsarex.client.android.login

/**
 * Reads email and code from the state passed in at construction, not from any later state.
 */
class EnterCodeActionLambda(
    private val onAction: (EnterCodeAction) -> Unit,
    private val state: EnterCodeState,
    // 0 submits the entered code, any other value asks for a new code
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        onAction(
            if (variant == 0)
                EnterCodeAction.NavToMain(state.email, state.code)
            else
                EnterCodeAction.Retry(state.email))
    }
}
