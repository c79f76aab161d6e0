/*
 * Defines the two user actions this screen can send, each as a case of one abstract type, so a
 * handler can branch on the runtime class. Neither action carries data. Every instance of a case
 * equals every other instance of that same case, so one shared instance stands for each.
 */
package online.calsarex.client.android.requestdeleted.presentation;

import vpn.base.presentation.VpnnAction;

public abstract class RequestDeletedAction implements VpnnAction {

    /**
     * The confirm action; its equals only checks the class, so a new Confirm still equals
     * INSTANCE.
     */
    public static final class Confirm extends RequestDeletedAction {
        public static final Confirm INSTANCE = new Confirm();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Confirm)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Constant because all Confirm instances are equal; it differs from OpenKeyBot's
            // value, though equals alone keeps the two apart.
            return -1129261106;
        }

        public final String toString() {
            return "Confirm";
        }
    }

    /**
     * The action named after the key bot; like Confirm it holds no fields and matches by class
     * only.
     */
    public static final class OpenKeyBot extends RequestDeletedAction {
        public static final OpenKeyBot INSTANCE = new OpenKeyBot();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenKeyBot)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -75213308;
        }

        public final String toString() {
            return "OpenKeyBot";
        }
    }
}
