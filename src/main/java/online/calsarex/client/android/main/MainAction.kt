package online.calsarex.client.android.main

/**
 * Base type for main screen actions. Most variants are stateless singletons compared by type.
 */
sealed class MainAction {
    /**
     * The constructor is not private, so equals compares the type rather than identity with INSTANCE.
     */
    data object CloseExitDialog : MainAction()

    /**
     * Stateless action: any instance equals INSTANCE, and hashCode is a fixed constant.
     */
    data object Connect : MainAction()

    /**
     * toString matches MainNavCommand.LogOut, so log text alone does not tell the two apart.
     */
    data object LogOut : MainAction()

    /**
     * toString matches MainNavCommand.NavToPayment, so logs cannot tell the action from the command.
     */
    data object NavToPayment : MainAction()

    /**
     * Stateless action: equality is by type, with a constant hash, so extra instances behave like
     * INSTANCE.
     */
    data object OnStart : MainAction()

    /**
     * Stateless action compared by type. Its constant hash keeps equal instances in the same bucket.
     */
    data object OpenKeyBot : MainAction()

    /**
     * Stateless action. Any instance equals INSTANCE because the check is by type, not identity.
     */
    data object OpenSupportBot : MainAction()

    /**
     * Stateless action compared by type, with a constant hash consistent with equals.
     */
    data object OpenTgChannel : MainAction()

    /**
     * Carries the chosen index unchecked, so negative or out-of-range values pass through unchanged.
     */
    data class SelectType(val index: Int) : MainAction()

    /**
     * Stateless action. Type-based equality makes any new instance equal to INSTANCE.
     */
    data object ShowExitDialog : MainAction()
}
