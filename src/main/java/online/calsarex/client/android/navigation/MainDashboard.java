/*
 * Declares eight constants, seven named variants followed by UNKNOWN, with no behaviour attached.
 */
package online.calsarex.client.android.navigation;

public enum MainDashboard {
    SOTKA,
    UBOOST,
    NARUZHU,
    VPNEKO,
    PEREMEN,
    NAZARLINK,
    CLASSIC,
    UNKNOWN
}
