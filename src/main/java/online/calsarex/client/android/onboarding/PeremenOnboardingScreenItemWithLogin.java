/*
 * Value for the final Peremen page. Its only varying content is a list of feature-line resource
 * ids, while the heading, body, info box and two button labels are constants read straight from R.
 * Equality depends only on that list. The hash folds the list's hash in between the constant ids,
 * so two pages with equal lists are equal and hash alike.
 */
package online.calsarex.client.android.onboarding;

import java.util.List;

import st.uboo.android.client.R;

public final class PeremenOnboardingScreenItemWithLogin implements CommonOnboardingScreenItem {

    /**
     * A raw List stored exactly as passed in. A null list makes equals and hashCode throw
     * NullPointerException.
     */
    public final List subtitles;

    public PeremenOnboardingScreenItemWithLogin(List subtitles) {
        this.subtitles = subtitles;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeremenOnboardingScreenItemWithLogin)) {
            return false;
        }

        PeremenOnboardingScreenItemWithLogin that = (PeremenOnboardingScreenItemWithLogin) other;

        // List.equals compares element by element and depends on order, so the same features in
        // another order make a different page.
        if (!this.subtitles.equals(that.subtitles)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Title, message, info box and button texts are fixed resources
        int result = R.string.peremen_onboarding_page_3_title;

        result = R.string.peremen_onboarding_page_3_message + ((result) * 31);

        // Subtitles sit third in the fold, matching their place between the message and the info
        // box in toString.
        result = this.subtitles.hashCode() + ((result) * 31);

        result = R.string.peremen_onboarding_page_3_infobox_title + ((result) * 31);

        result = R.string.peremen_onboarding_page_3_infobox_message + ((result) * 31);

        result = R.string.peremen_onboarding_page_3_button_premium + ((result) * 31);

        result = R.string.peremen_onboarding_page_3_button_later + ((result) * 31);

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("PeremenOnboardingScreenItemWithLogin");
        // The constant ids appear as number literals, so subtitles is the only part of the output
        // that varies.
        builder.append("(titleRes=2131886620, messageRes=2131886619, subtitles=");
        builder.append(this.subtitles);
        builder.append(", infoBoxTitleRes=2131886618, infoBoxMessageRes=2131886617, buttonLabelLoginRes=2131886612, buttonLabelLoginAsGuestRes=2131886611");
        builder.append(")");

        return builder.toString();
    }
}
