/*
 * Defines the demo screen's actions as subclasses of one abstract base. ButtonAction carries a
 * single int, and its equals, hashCode and toString all depend only on that value, so two
 * instances built with the same int compare equal.
 */
package vpn.demo.presentation;

/**
 * Actions of the demo screen.
 */
public abstract class DemoAction implements vpn.base.presentation.VpnnAction {
    public static final class ButtonAction extends DemoAction {
        public final int i;

        public ButtonAction(int i) {
            this.i = i;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ButtonAction)) {
                return false;
            }
            ButtonAction buttonAction = (ButtonAction) other;
            return this.i == buttonAction.i;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.i);
        }

        @Override
        public final String toString() {
            return "ButtonAction(i=" + this.i + ")";
        }
    }
}
