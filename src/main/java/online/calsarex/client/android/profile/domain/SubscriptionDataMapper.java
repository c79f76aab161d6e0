/*
 * Maps a subscription status to the title, message and button label for the subscription card. It
 * switches on the status ordinal. The number i and the string str pass through unchanged, and z is
 * forwarded only for ordinal 3.
 */
package online.calsarex.client.android.profile.domain;

import kotlin.collections.CollectionsKt;

import st.uboo.android.client.R;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionDataMapper {
    public final SubscriptionData getSubscriptionData(SubscriptionStatus subscriptionStatus, int i, String str, boolean z) {
        // Matching on ordinals ties each case to the declaration order of SubscriptionStatus. A
        // null status throws at ordinal().
        switch (subscriptionStatus.ordinal()) {
            case 0:
                return new SubscriptionData(i, str, new ProfileText.Resource(R.string.profile_purchase_subscription_title), new ProfileText.Resource(R.string.profile_purchase_subscription_message), R.string.profile_choose_subscription_button_label, false);
            case 1:
                return new SubscriptionData(i, str, new ProfileText.Resource(R.string.profile_extend_subscription_title), new ProfileText.Resource(R.string.profile_extend_subscription_message), R.string.profile_choose_subscription_button_label, false);
            case 2:
                // Ordinal 2 is the only case whose texts use the inputs. The title is a plural
                // built from i, and the message puts str into the valid-date resource; for
                // example, i = 5 gives Plural(5).
                return new SubscriptionData(i, str, new ProfileText.Plural(i), new ProfileText.Resource(R.string.main_subscription_valid_date_label, CollectionsKt.listOf(str)), R.string.profile_extend_subscription_button_label, false);
            case 3:
                // Only this branch passes z through; every other branch passes false.
                return new SubscriptionData(i, str, new ProfileText.Resource(R.string.profile_expired_title), new ProfileText.Resource(R.string.profile_expired_message), R.string.profile_choose_subscription_button_label, z);
            case 4:
                return new SubscriptionData(i, str, new ProfileText.Resource(R.string.profile_gpay_subscription_title), new ProfileText.Resource(R.string.profile_gpay_subscription_message), R.string.profile_extend_subscription_button_label, false);
            // An unmatched ordinal throws, as a Kotlin when does.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
