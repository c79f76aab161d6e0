package online.calsarex.client.android.support.presentation.upsale;

/**
 * User actions on the upsale screen. Each shown implementation is a stateless singleton.
 */
public interface SupportUpsaleAction {
}
