package online.calsarex.client.android.core.productconfig;

public final class ProductActivationPlan$NotApplicable implements ProductActivationPlan {
    public static final ProductActivationPlan$NotApplicable INSTANCE = new ProductActivationPlan$NotApplicable();

    /**
     * The public default constructor allows extra instances, and type-only equality keeps them all
     * equal to INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ProductActivationPlan$NotApplicable;
    }

    @Override
    public final int hashCode() {
        return 1771793490;
    }

    public final String toString() {
        return "NotApplicable";
    }
}
