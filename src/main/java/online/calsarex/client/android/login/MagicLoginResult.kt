package online.calsarex.client.android.login

/**
 * Outcome of a magic-code login attempt.
 */
sealed interface MagicLoginResult {
    /**
     * Equality and hash depend only on message.
     */
    data class AppUpdate(val message: String) : MagicLoginResult

    /**
     * Stateless result. Any instance equals INSTANCE because equality checks only the type.
     */
    data object InvalidCredentials : MagicLoginResult

    /**
     * Carries no data. Instances compare equal by type and share one fixed hash.
     */
    data object InvalidKey : MagicLoginResult

    /**
     * Type-only equality, so every instance equals INSTANCE and hashes the same.
     */
    data object KeyDeleted : MagicLoginResult

    /**
     * Stateless result. Equality depends only on the type, so every instance matches INSTANCE.
     */
    data object NavigateToMain : MagicLoginResult

    /**
     * Carries no data. Any instance equals INSTANCE, and all share one constant hash code.
     */
    data object NavigateToRebind : MagicLoginResult

    /**
     * Stateless result. Every instance compares equal by type alone and hashes the same.
     */
    data object Restart : MagicLoginResult

    /**
     * Holds no data. Equality checks only the type, so every instance equals INSTANCE.
     */
    data object ServerError : MagicLoginResult
}
