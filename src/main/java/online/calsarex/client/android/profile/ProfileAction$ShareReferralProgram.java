package online.calsarex.client.android.profile;

public final class ProfileAction$ShareReferralProgram extends ProfileAction {
    public static final ProfileAction$ShareReferralProgram INSTANCE = new ProfileAction$ShareReferralProgram();

    /**
     * Equality is by type alone, matching the constant hashCode, so any instance equals INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileAction$ShareReferralProgram)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1078996680;
    }

    public final String toString() {
        return "ShareReferralProgram";
    }
}
