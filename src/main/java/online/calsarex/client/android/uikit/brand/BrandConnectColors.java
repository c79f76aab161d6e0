package online.calsarex.client.android.uikit.brand;

import androidx.compose.ui.graphics.Color;

/**
 * Value holder for the connect control's colors, each kept as a packed Color long and compared by
 * value rather than identity.
 */
public final class BrandConnectColors {

    public final long connected;
    public final long disconnected;
    public final long disabled;
    public final long loaderTint;

    public BrandConnectColors(
            long connected,
            long disconnected,
            long disabled,
            long loaderTint) {
        this.connected = connected;
        this.disconnected = disconnected;
        this.disabled = disabled;
        this.loaderTint = loaderTint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrandConnectColors)) return false;
        var that = (BrandConnectColors) o;
        // equals_impl0 compares the packed color bits, the same longs that hashCode hashes, so
        // equal instances always hash equally.
        if (!Color.equals_impl0(this.connected, that.connected)) return false;
        if (!Color.equals_impl0(this.disconnected, that.disconnected)) return false;
        if (!Color.equals_impl0(this.disabled, that.disabled)) return false;
        if (!Color.equals_impl0(this.loaderTint, that.loaderTint)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Field order here fixes the hash; reordering changes hashes but never breaks the equals
        // contract.
        var result = Long.hashCode(this.connected);
        result = 31 * result + Long.hashCode(this.disconnected);
        result = 31 * result + Long.hashCode(this.disabled);
        result = 31 * result + Long.hashCode(this.loaderTint);
        return result;
    }

    @Override
    public String toString() {
        // toString_impl prints each value as a Color rather than a raw long.
        return "BrandConnectColors(" +
                "connected=" + Color.toString_impl(this.connected) +
                ", disconnected=" + Color.toString_impl(this.disconnected) +
                ", disabled=" + Color.toString_impl(this.disabled) +
                ", loaderTint=" + Color.toString_impl(this.loaderTint) +
                ")";
    }
}
