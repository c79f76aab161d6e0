package online.calsarex.client.android.core.productconfig;

import awg.share.product.config.AppConfig;

/**
 * Outcome of planning a product activation: Applicable, Invalid or NotApplicable.
 */
public interface ProductActivationPlan {
    public static final class Applicable implements ProductActivationPlan {

        public final AppConfig appConfig;
        public final StoredProductConfig snapshot;

        public Applicable(AppConfig appConfig, StoredProductConfig storedProductConfig) {
            this.appConfig = appConfig;
            this.snapshot = storedProductConfig;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Applicable)) {
                return false;
            }
            Applicable productActivationPlan$Applicable = (Applicable) o;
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

    public static final class Invalid implements ProductActivationPlan {
        public static final Invalid INSTANCE = new Invalid();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Type-only equality lets any instance match INSTANCE, and the constant hash stays
            // consistent with it.
            return o instanceof Invalid;
        }

        @Override
        public final int hashCode() {
            return 897224567;
        }

        public final String toString() {
            return "Invalid";
        }
    }

    public static final class NotApplicable implements ProductActivationPlan {
        public static final NotApplicable INSTANCE = new NotApplicable();

        /**
         * The public default constructor allows extra instances, and type-only equality keeps them all
         * equal to INSTANCE.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof NotApplicable;
        }

        @Override
        public final int hashCode() {
            return 1771793490;
        }

        public final String toString() {
            return "NotApplicable";
        }
    }
}
