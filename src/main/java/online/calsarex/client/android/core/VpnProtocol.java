/*
 * Lists two VPN protocols, AWG and VLESS, as enum constants.
 */
package online.calsarex.client.android.core;

public enum VpnProtocol {
    AWG,
    VLESS
    ;
}
