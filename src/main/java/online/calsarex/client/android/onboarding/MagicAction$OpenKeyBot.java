package online.calsarex.client.android.onboarding;

/**
 * Stateless action: equality checks only the type, matching the single constant hash value.
 */
public final class MagicAction$OpenKeyBot extends MagicAction {
    public static final MagicAction$OpenKeyBot INSTANCE = new MagicAction$OpenKeyBot();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MagicAction$OpenKeyBot);
    }

    public int hashCode() {
        return 792788420;
    }

    public String toString() {
        return "OpenKeyBot";
    }
}
