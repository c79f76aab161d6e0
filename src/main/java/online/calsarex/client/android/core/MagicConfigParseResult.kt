package online.calsarex.client.android.core

/**
 * What a decoded magic code turned out to be (MagicConfigDecoder.parseDecodedConfig).
 */
sealed interface MagicConfigParseResult {

    /**
     * A MagicConfigParseResult that carries the config text unparsed.
     */
    data class RawAwgConfig(val rawConfig: String) : MagicConfigParseResult

    data class EncodedRequestConfig(val vpnConfig: VpnConfig) : MagicConfigParseResult

    data class InvalidConfig(val error: MagicConfigParseError) : MagicConfigParseResult
}

enum class MagicConfigParseError {
    UNSUPPORTED_FORMAT,
}
