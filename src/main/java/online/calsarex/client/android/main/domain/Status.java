/*
 * Account statuses, each constant carrying the Android string resource id of its display label.
 */
package online.calsarex.client.android.main.domain;

import st.uboo.android.client.R;

public enum Status {
    TRIAL(R.string.status_trial),
    PAID(R.string.status_paid),
    BLOCKED(R.string.status_blocked),
    DELETED(R.string.status_deleted),
    NEW(R.string.status_new),
    MAGIC(R.string.status_magic);
    
    /**
     * This holds a resource id, not text; resolve it through Android Resources or a Context.
     */
    public final int labelRes;

    private Status(int labelRes) {
        this.labelRes = labelRes;
    }
}
