/*
 * Two-valued tunnel state, DOWN or UP, with no intermediate states.
 */
package vpn.core.tunnel;

public enum VpnTunnelState {
    DOWN,

    UP,
}
