/*
 * Marker type that the brand-specific onboarding page items implement; it declares no members.
 */
package online.calsarex.client.android.onboarding;

public abstract interface CommonOnboardingScreenItem {
}
