package online.calsarex.client.android.main.domain;

/**
 * Outcome of clearing a session, implemented by the NavigateToLogin and RequiresRestart
 * singletons.
 */
public interface SessionClearResult {
}
