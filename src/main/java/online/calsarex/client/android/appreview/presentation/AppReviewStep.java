/*
 * Lists the two steps an AppReviewState can hold.
 */
package online.calsarex.client.android.appreview.presentation;

public enum AppReviewStep {
    INITIAL,
    POSITIVE
}
