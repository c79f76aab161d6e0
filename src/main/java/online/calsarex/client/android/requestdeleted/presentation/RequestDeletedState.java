/*
 * Immutable UI state for this screen, holding one bot name. Two states are equal when their names
 * are equal. A state flow can then tell a real change from a reissued copy that holds the same
 * name.
 */
package online.calsarex.client.android.requestdeleted.presentation;

import vpn.base.presentation.VpnnUiState;

public final class RequestDeletedState implements VpnnUiState {
    public final String botName;

    /**
     * botName is expected to be non-null, because equals and hashCode dereference it.
     */
    public RequestDeletedState(String botName) {
        this.botName = botName;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RequestDeletedState) {
                String otherBotName = ((RequestDeletedState) obj).botName;
                String str = this.botName;
                // Only the name is compared; for example, states built from "a" and "a" are equal
                // even as separate objects.
                if (str.equals(otherBotName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.botName.hashCode();
    }

    public final String toString() {
        return "RequestDeletedState(botName=" + this.botName + ")";
    }
}
