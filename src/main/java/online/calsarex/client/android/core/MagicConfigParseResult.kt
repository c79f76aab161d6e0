package online.calsarex.client.android.core

/** What a decoded magic key holds (MagicConfigDecoder.parseDecodedConfig). */
sealed interface MagicConfigParseResult {
    data class RawAwgConfig(val rawConfig: String) : MagicConfigParseResult
    data class EncodedRequestConfig(val vpnConfig: VpnConfig) : MagicConfigParseResult
    data class InvalidConfig(val error: MagicConfigParseError) : MagicConfigParseResult
}

enum class MagicConfigParseError {
    UNSUPPORTED_FORMAT,
}
