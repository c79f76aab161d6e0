package online.calsarex.client.android.profile;

public final class ProfileAction$CopyReferralProgramLink extends ProfileAction {
    public static final ProfileAction$CopyReferralProgramLink INSTANCE = new ProfileAction$CopyReferralProgramLink();

    /**
     * Any instance of this type equals INSTANCE. The constant hashCode below keeps hashing
     * consistent with this.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileAction$CopyReferralProgramLink)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1990457996;
    }

    public final String toString() {
        return "CopyReferralProgramLink";
    }
}
