/*
 * Holds four Compose text styles as an immutable value, with equality, hashing and string form all
 * built from the four fields in declaration order.
 */
package online.calsarex.client.android.uikit.brand;

import androidx.compose.ui.text.TextStyle;

public final class BrandTextStyles {

    public final TextStyle screenTitle;
    public final TextStyle screenContent;
    public final TextStyle button;
    public final TextStyle connectButton;

    /**
     * Arguments must be non-null, because equals and hashCode call methods on every field.
     */
    public BrandTextStyles(
            TextStyle screenTitle,
            TextStyle screenContent,
            TextStyle button,
            TextStyle connectButton) {
        this.screenTitle = screenTitle;
        this.screenContent = screenContent;
        this.button = button;
        this.connectButton = connectButton;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(o instanceof BrandTextStyles)) return false;
        var that = (BrandTextStyles) o;
        if (!this.screenTitle.equals(that.screenTitle)) return false;
        if (!this.screenContent.equals(that.screenContent)) return false;
        if (!this.button.equals(that.button)) return false;
        if (!this.connectButton.equals(that.connectButton)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        var result = this.screenTitle.hashCode();
        // Fields are folded in the same order equals compares them, so equal objects hash equally;
        // int overflow just wraps.
        result = 31 * result + this.screenContent.hashCode();
        result = 31 * result + this.button.hashCode();
        result = 31 * result + this.connectButton.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Each style is printed through its own toString.
        return "BrandTextStyles(" +
                "screenTitle=" + this.screenTitle +
                ", screenContent=" + this.screenContent +
                ", button=" + this.button +
                ", connectButton=" + this.connectButton +
                ")";
    }
}
