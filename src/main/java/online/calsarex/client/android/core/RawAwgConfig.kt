package online.calsarex.client.android.core

/**
 * A MagicConfigParseResult that carries the config text unparsed.
 */
data class RawAwgConfig(val rawConfig: String) : MagicConfigParseResult
