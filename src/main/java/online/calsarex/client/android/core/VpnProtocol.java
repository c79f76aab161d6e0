package online.calsarex.client.android.core;

import okhttp3.internal.idn.IdnaMappingTable;

/**
 * Ordinals shift if constants are reordered or inserted.
 */
public enum VpnProtocol {
    AWG,
    VLESS
    ;

    public static final IdnaMappingTable Companion = new IdnaMappingTable(10);
}
