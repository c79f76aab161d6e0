/*
 * Wraps the current review step as the UI state and compares by value, so two states holding the
 * same step are equal.
 */
package online.calsarex.client.android.appreview.presentation;

import vpn.base.presentation.VpnnUiState;

public final class AppReviewState implements VpnnUiState {

    public final AppReviewStep step;

    public AppReviewState(AppReviewStep step) {
        this.step = step;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewState)) return false;
        AppReviewState appReviewState = (AppReviewState) o;
        return this.step == appReviewState.step;
    }

    @Override
    public final int hashCode() {
        // Delegates to the enum, so a null step makes hashCode throw NullPointerException.
        return this.step.hashCode();
    }

    @Override
    public final String toString() {
        return "AppReviewState(step=" + this.step + ")";
    }
}
