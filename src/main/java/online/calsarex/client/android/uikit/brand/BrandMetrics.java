package online.calsarex.client.android.uikit.brand;

import androidx.compose.ui.unit.Dp;

/**
 * Size and shape settings for branded widgets. The float fields hold Dp values unwrapped, so
 * callers pass plain dp numbers.
 */
public final class BrandMetrics {


    public final float accentButtonRadius;
    public final float secondButtonRadius;
    public final float tertiaryButtonRadius;
    public final float widgetRadius;
    public final boolean isSquareButtons;
    public final float accentButtonPaddingHorizontal;
    public final float accentButtonPaddingVertical;

    public BrandMetrics(
            float accentButtonRadius,
            float secondButtonRadius,
            float tertiaryButtonRadius,
            float widgetRadius,
            boolean isSquareButtons,
            float accentButtonPaddingHorizontal,
            float accentButtonPaddingVertical) {
        this.accentButtonRadius = accentButtonRadius;
        this.secondButtonRadius = secondButtonRadius;
        this.tertiaryButtonRadius = tertiaryButtonRadius;
        this.widgetRadius = widgetRadius;
        this.isSquareButtons = isSquareButtons;
        this.accentButtonPaddingHorizontal = accentButtonPaddingHorizontal;
        this.accentButtonPaddingVertical = accentButtonPaddingVertical;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrandMetrics)) return false;
        var that = (BrandMetrics) o;
        // Dp.equals_impl0 compares the wrapped float values, matching the Float.hashCode calls
        // below.
        if (!Dp.equals_impl0(this.accentButtonRadius, that.accentButtonRadius)) return false;
        if (!Dp.equals_impl0(this.secondButtonRadius, that.secondButtonRadius)) return false;
        if (!Dp.equals_impl0(this.tertiaryButtonRadius, that.tertiaryButtonRadius)) return false;
        if (!Dp.equals_impl0(this.widgetRadius, that.widgetRadius)) return false;
        if (this.isSquareButtons != that.isSquareButtons) return false;
        if (!Dp.equals_impl0(this.accentButtonPaddingHorizontal, that.accentButtonPaddingHorizontal)) return false;
        if (!Dp.equals_impl0(this.accentButtonPaddingVertical, that.accentButtonPaddingVertical)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in with factor 31 in declaration order, and int overflow is expected. If
        // only the last field differs, the hashes differ by that field's hash difference alone,
        // since it is not multiplied again.
        var result = Float.hashCode(this.accentButtonRadius);
        result = 31 * result + Float.hashCode(this.secondButtonRadius);
        result = 31 * result + Float.hashCode(this.tertiaryButtonRadius);
        result = 31 * result + Float.hashCode(this.widgetRadius);
        // Boolean.hashCode gives 1231 for true and 1237 for false. Flipping only isSquareButtons
        // shifts the result by 6 × 31² = 5766 before overflow.
        result = 31 * result + Boolean.hashCode(this.isSquareButtons);
        result = 31 * result + Float.hashCode(this.accentButtonPaddingHorizontal);
        result = 31 * result + Float.hashCode(this.accentButtonPaddingVertical);
        return result;
    }

    @Override
    public String toString() {
        // toString_impl renders each Dp with its unit rather than as a bare float.
        return "BrandMetrics(" +
                "accentButtonRadius=" + Dp.toString_impl(this.accentButtonRadius) +
                ", secondButtonRadius=" + Dp.toString_impl(this.secondButtonRadius) +
                ", tertiaryButtonRadius=" + Dp.toString_impl(this.tertiaryButtonRadius) +
                ", widgetRadius=" + Dp.toString_impl(this.widgetRadius) +
                ", isSquareButtons=" + this.isSquareButtons +
                ", accentButtonPaddingHorizontal=" + Dp.toString_impl(this.accentButtonPaddingHorizontal) +
                ", accentButtonPaddingVertical=" + Dp.toString_impl(this.accentButtonPaddingVertical) +
                ")";
    }
}
