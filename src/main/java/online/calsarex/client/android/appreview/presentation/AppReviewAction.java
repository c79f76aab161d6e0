/*
 * Defines the app review flow's user actions as a base class with five nested subclasses, each
 * used through its shared INSTANCE. Every subclass equals any object of its own class, returns a
 * fixed hash constant and prints its simple name, so actions can be matched by value and logged
 * readably.
 */
package online.calsarex.client.android.appreview.presentation;

import vpn.base.presentation.VpnnAction;

/**
 * Adds nothing to VpnnAction, so code that receives one tells the cases apart by instanceof or
 * equals.
 */
public abstract class AppReviewAction implements VpnnAction {
    public static final class Dismiss extends AppReviewAction {
        public static final Dismiss INSTANCE = new Dismiss();

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // Equality goes by class alone: Dismiss has no fields, so a Dismiss built apart from
            // INSTANCE still equals it.
            if (!(o instanceof Dismiss)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, so every Dismiss hashes alike, as equals requires.
            return -513974376;
        }

        @Override
        public final String toString() {
            return "Dismiss";
        }
    }

    public static final class Liked extends AppReviewAction {
        public static final Liked INSTANCE = new Liked();

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Liked)) return false;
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

    public static final class ContactSupport extends AppReviewAction {
        public static final ContactSupport INSTANCE = new ContactSupport();

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContactSupport)) return false;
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

    public static final class GoToPlayStore extends AppReviewAction {
        public static final GoToPlayStore INSTANCE = new GoToPlayStore();

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GoToPlayStore)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 605859416;
        }

        @Override
        public final String toString() {
            return "GoToPlayStore";
        }
    }

    public static final class Later extends AppReviewAction {
        public static final Later INSTANCE = new Later();

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Later)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 1021139738;
        }

        @Override
        public final String toString() {
            return "Later";
        }
    }
}
