package online.calsarex.client.android.login;

/**
 * Outcome of a magic-code login attempt.
 */
public interface MagicLoginResult {
}
