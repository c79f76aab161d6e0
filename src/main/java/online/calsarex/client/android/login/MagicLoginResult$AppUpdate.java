package online.calsarex.client.android.login;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

/**
 * Equality and hash depend only on message. A null message makes equals and hashCode throw.
 */
public final class MagicLoginResult$AppUpdate implements MagicLoginResult {

    public final String message;

    public MagicLoginResult$AppUpdate(String message) {
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MagicLoginResult$AppUpdate) {
            MagicLoginResult$AppUpdate appUpdate = (MagicLoginResult$AppUpdate) other;
            if (this.message.equals(appUpdate.message)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m("AppUpdate(message=", this.message, ")");
    }
}
