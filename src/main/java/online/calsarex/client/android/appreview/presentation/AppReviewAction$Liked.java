package online.calsarex.client.android.appreview.presentation;

public final class AppReviewAction$Liked extends AppReviewAction {
    public static final AppReviewAction$Liked INSTANCE = new AppReviewAction$Liked();

    /**
     * The public default constructor can create extra instances, and all of them compare equal to
     * INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewAction$Liked)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1021369403;
    }

    @Override
    public final String toString() {
        return "Liked";
    }
}
