package online.calsarex.client.android.appreview.presentation;

public final class AppReviewAction$GoToPlayStore extends AppReviewAction {
    public static final AppReviewAction$GoToPlayStore INSTANCE = new AppReviewAction$GoToPlayStore();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppReviewAction$GoToPlayStore)) return false;
        return true;
    }

    /**
     * The hash code is a fixed constant because all instances are equal. Any value works as long
     * as it stays constant.
     */
    @Override
    public final int hashCode() {
        return 605859416;
    }

    @Override
    public final String toString() {
        return "GoToPlayStore";
    }
}
