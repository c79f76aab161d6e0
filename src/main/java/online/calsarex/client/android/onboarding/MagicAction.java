package online.calsarex.client.android.onboarding;

/**
 * Base of stateless actions; every shown subtype compares equal by type alone.
 */
public abstract class MagicAction {
}
