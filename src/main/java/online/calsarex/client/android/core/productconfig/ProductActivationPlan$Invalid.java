package online.calsarex.client.android.core.productconfig;

public final class ProductActivationPlan$Invalid implements ProductActivationPlan {
    public static final ProductActivationPlan$Invalid INSTANCE = new ProductActivationPlan$Invalid();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Type-only equality lets any instance match INSTANCE, and the constant hash stays
        // consistent with it.
        return o instanceof ProductActivationPlan$Invalid;
    }

    @Override
    public final int hashCode() {
        return 897224567;
    }

    public final String toString() {
        return "Invalid";
    }
}
