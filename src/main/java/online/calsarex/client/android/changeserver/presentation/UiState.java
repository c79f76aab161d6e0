/*
 * Immutable value type holding the state of one screen: three int resource ids (title,
 * description, icon) and three flags (error, progress, change enabled). equals, hashCode and
 * toString all cover the six fields in the same order, so two instances with matching fields act
 * as one value. toError builds the one preset error state.
 */
package online.calsarex.client.android.changeserver.presentation;

import st.uboo.android.client.R;

public final class UiState {
    public final int description;
    public final int icon;
    public final boolean isChangeEnabled;
    public final boolean isError;
    public final boolean isProgress;
    public final int title;

    /**
     * Compares every field, so two separately built states with the same ids and flags count as
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        if (this.title != uiState.title) {
            return false;
        }
        if (this.description != uiState.description) {
            return false;
        }
        if (this.icon != uiState.icon) {
            return false;
        }
        if (this.isError != uiState.isError) {
            return false;
        }
        if (this.isProgress != uiState.isProgress) {
            return false;
        }
        if (this.isChangeEnabled != uiState.isChangeEnabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in the order equals checks them. h starts as title, then each step does
        // h = h * 31 + next for description, icon, isError, isProgress and isChangeEnabled, and
        // overflow wraps silently. Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isChangeEnabled) + ((Boolean.hashCode(this.isProgress) + ((Boolean.hashCode(this.isError) + ((Integer.hashCode(this.icon) + ((Integer.hashCode(this.description)
                + (Integer.hashCode(this.title) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        int title = this.title;
        int description = this.description;
        int icon = this.icon;
        boolean isError = this.isError;
        boolean isProgress = this.isProgress;
        boolean isChangeEnabled = this.isChangeEnabled;
        // Produces text such as "UiState(title=1, description=2, icon=3, isError=false,
        // isProgress=true, isChangeEnabled=false)".
        StringBuilder m = new StringBuilder("UiState(title=").append(title).append(", description=").append(description)
                .append(", icon=");
        m.append(icon);
        m.append(", isError=");
        m.append(isError);
        m.append(", isProgress=");
        m.append(isProgress);
        m.append(", isChangeEnabled=");
        m.append(isChangeEnabled);
        m.append(")");
        return m.toString();
    }

    /**
     * Call sites must pass the three ids first, then the flags in the order error, progress,
     * change enabled.
     */
    public UiState(int title, int description, int icon, boolean isError, boolean isProgress, boolean isChangeEnabled) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.isError = isError;
        this.isProgress = isProgress;
        this.isChangeEnabled = isChangeEnabled;
    }

    /**
     * Error preset: error title and description strings, a fixed icon id, isError true, no
     * progress, and changing left enabled.
     */
    public static UiState toError$1_4_2_55_uboostOld() {
        return new UiState(
                R.string.change_server_title_error,
                R.string.change_server_description_error,
                2131165350,
                true,
                false,
                true
        );
    }
}
