package online.calsarex.client.android.onboarding;

/**
 * Stateless action compared by type alone; any two instances are equal and share one fixed hash.
 */
public final class FirstAction$NavToNext extends FirstAction {
    public static final FirstAction$NavToNext INSTANCE = new FirstAction$NavToNext();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FirstAction$NavToNext);
    }

    public int hashCode() {
        return 1670729698;
    }

    public String toString() {
        return "NavToNext";
    }
}
