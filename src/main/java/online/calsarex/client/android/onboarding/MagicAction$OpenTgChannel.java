package online.calsarex.client.android.onboarding;

/**
 * No fields. Any instance equals INSTANCE, so a fixed hashCode satisfies the equals contract.
 */
public final class MagicAction$OpenTgChannel extends MagicAction {
    public static final MagicAction$OpenTgChannel INSTANCE = new MagicAction$OpenTgChannel();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MagicAction$OpenTgChannel);
    }

    public int hashCode() {
        return 432442036;
    }

    public String toString() {
        return "OpenTgChannel";
    }
}
