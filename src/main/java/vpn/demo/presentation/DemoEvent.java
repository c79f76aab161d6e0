/*
 * Defines two demo events, Log and ShowToast, each holding one int and compared by value. A Log
 * and a ShowToast with the same int are never equal, because each equals checks for its own class.
 */
package vpn.demo.presentation;

public abstract class DemoEvent implements vpn.base.presentation.VpnnEvent {

    public DemoEvent()
    {
    }
    public static final class Log extends DemoEvent {
        public final int i;


        public Log(int i)
        {
            this.i = i;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Log)) {
                return false;
            }
            // Equality depends only on i, matching hashCode, so Log(3) equals another Log(3) and
            // both hash to 3.
            return this.i == ((Log) other).i;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.i);
        }

        @Override
        public final String toString() {
            return "Log(i=" + this.i + ")";
        }
    }

    public static final class ShowToast extends DemoEvent {
        public final int i;


        public ShowToast(int i)
        {
            this.i = i;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false.
            if (!(other instanceof ShowToast)) {
                return false;
            }
            return this.i == ((ShowToast) other).i;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.i);
        }

        @Override
        public final String toString() {
            // For i = 5 this gives ShowToast(i=5).
            return "ShowToast(i=" + this.i + ")";
        }
    }
}
