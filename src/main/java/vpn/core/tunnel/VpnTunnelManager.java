package vpn.core.tunnel;

/**
 * Declares no members, so this type alone exposes no tunnel operations.
 */
public interface VpnTunnelManager {
}
