package online.calsarex.client.android.core.productconfig;

/**
 * Outcome of planning a product activation: Applicable, Invalid or NotApplicable.
 */
public interface ProductActivationPlan {
}
