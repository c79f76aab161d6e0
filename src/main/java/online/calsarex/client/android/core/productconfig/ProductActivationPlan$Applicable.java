package online.calsarex.client.android.core.productconfig;

import awg.share.product.config.AppConfig;

public final class ProductActivationPlan$Applicable implements ProductActivationPlan {

    public final AppConfig appConfig;
    public final StoredProductConfig snapshot;

    public ProductActivationPlan$Applicable(AppConfig appConfig, StoredProductConfig storedProductConfig) {
        this.appConfig = appConfig;
        this.snapshot = storedProductConfig;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductActivationPlan$Applicable)) {
            return false;
        }
        ProductActivationPlan$Applicable productActivationPlan$Applicable = (ProductActivationPlan$Applicable) o;
        // Both fields must be non-null, because equals and hashCode call them directly.
        return this.appConfig.equals(productActivationPlan$Applicable.appConfig) && this.snapshot.equals(productActivationPlan$Applicable.snapshot);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combine. For example, an appConfig hash of 2 and a snapshot
        // hash of 5 give 5 + 2*31 = 67.
        return this.snapshot.hashCode() + (this.appConfig.hashCode() * 31);
    }

    public final String toString() {
        return "Applicable(appConfig=" + this.appConfig + ", snapshot=" + this.snapshot + ")";
    }
}
