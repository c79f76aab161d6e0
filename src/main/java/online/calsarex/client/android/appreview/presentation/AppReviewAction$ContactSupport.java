package online.calsarex.client.android.appreview.presentation;

public final class AppReviewAction$ContactSupport extends AppReviewAction {
    public static final AppReviewAction$ContactSupport INSTANCE = new AppReviewAction$ContactSupport();

    /**
     * Equality goes by type only, so a new instance from the public default constructor still
     * equals INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewAction$ContactSupport)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1605159231;
    }

    @Override
    public final String toString() {
        return "ContactSupport";
    }
}
