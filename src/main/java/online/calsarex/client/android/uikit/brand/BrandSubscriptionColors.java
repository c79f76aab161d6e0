package online.calsarex.client.android.uikit.brand;

import androidx.compose.ui.graphics.Color;

/**
 * Colors for each subscription state, kept as packed Color longs and compared by value.
 */
public final class BrandSubscriptionColors {

    public final long guest;
    public final long premium;
    public final long trial;
    public final long expired;

    public BrandSubscriptionColors(
            long guest,
            long premium,
            long trial,
            long expired) {
        this.guest = guest;
        this.premium = premium;
        this.trial = trial;
        this.expired = expired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrandSubscriptionColors)) return false;
        var that = (BrandSubscriptionColors) o;
        // Each state is compared separately, so two sets that hold the same colors under different
        // states are not equal.
        if (!Color.equals_impl0(this.guest, that.guest)) return false;
        if (!Color.equals_impl0(this.premium, that.premium)) return false;
        if (!Color.equals_impl0(this.trial, that.trial)) return false;
        if (!Color.equals_impl0(this.expired, that.expired)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode hashes the same bits that equals_impl0 compares, so equal objects get
        // equal hashes.
        var result = Long.hashCode(this.guest);
        result = 31 * result + Long.hashCode(this.premium);
        result = 31 * result + Long.hashCode(this.trial);
        result = 31 * result + Long.hashCode(this.expired);
        return result;
    }

    @Override
    public String toString() {
        return "BrandSubscriptionColors(" +
                "guest=" + Color.toString_impl(this.guest) +
                ", premium=" + Color.toString_impl(this.premium) +
                ", trial=" + Color.toString_impl(this.trial) +
                ", expired=" + Color.toString_impl(this.expired) +
                ")";
    }
}
