/*
 * Declares four constants, three named variants followed by DEFAULT, with no behaviour attached.
 */
package online.calsarex.client.android.navigation;

public enum KeyRebindFlow {
    VPNEKO,
    PEREMEN,
    NAZARLINK,
    DEFAULT
}
