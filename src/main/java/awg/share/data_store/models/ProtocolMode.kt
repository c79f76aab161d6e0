package awg.share.data_store.models

/**
 * VPN protocol the user picked; stored under its name, AUTO leaves the choice to remote config.
 */
enum class ProtocolMode {
    AUTO,
    AWG,
    VLESS,
}
