package online.calsarex.client.android.appreview.presentation;

public final class AppReviewAction$Later extends AppReviewAction {
    public static final AppReviewAction$Later INSTANCE = new AppReviewAction$Later();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewAction$Later)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1021139738;
    }

    /**
     * Returns only the action name, with no package or class prefix.
     */
    @Override
    public final String toString() {
        return "Later";
    }
}
