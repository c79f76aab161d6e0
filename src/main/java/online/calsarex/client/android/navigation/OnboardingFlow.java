/*
 * Declares six constants, five named variants followed by DEFAULT, with no behaviour attached.
 */
package online.calsarex.client.android.navigation;

public enum OnboardingFlow {
    ULTA,
    SOTKA,
    VPNEKO,
    PEREMEN,
    NAZARLINK,
    DEFAULT
}
