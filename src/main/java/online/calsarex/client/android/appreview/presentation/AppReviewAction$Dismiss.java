package online.calsarex.client.android.appreview.presentation;

public final class AppReviewAction$Dismiss extends AppReviewAction {
    public static final AppReviewAction$Dismiss INSTANCE = new AppReviewAction$Dismiss();

    /**
     * Type-only equality matches the constant hash code below, so any instance equals INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewAction$Dismiss)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -513974376;
    }

    @Override
    public final String toString() {
        return "Dismiss";
    }
}
