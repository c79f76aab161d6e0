package online.calsarex.client.android.main;

/**
 * Base type for main screen actions. Most variants are stateless singletons compared by type.
 */
public abstract class MainAction {
}
