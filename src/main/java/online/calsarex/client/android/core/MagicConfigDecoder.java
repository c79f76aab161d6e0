/*
 * Turns a user-supplied magic code into a MagicConfigParseResult. decode trims the code, strips a
 * link prefix, Base64-decodes the rest when it can, and passes the text to parseDecodedConfig.
 * That method tries the JSON VpnConfig format first, then a raw AWG config, and reports
 * UNSUPPORTED_FORMAT when both fail.
 */
package online.calsarex.client.android.core;

import kotlin.Result;
import kotlin.text.Regex;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

import online.calsarex.client.android.tunnel.ConfigMapper;

import org.amnezia.awg.config.Config;

public final class MagicConfigDecoder {

    public final Json json;
    public final Regex magicConfigPrefixRegex;

    public MagicConfigDecoder(ConfigMapper configMapper, Json json) {
        this.json = json;
        this.magicConfigPrefixRegex = new Regex("^(?:vpn://|https?://[^/]+/)");
    }

    /**
     * Strips the link prefix of a magic code; a Base64 text is decoded first, any other text is
     * parsed as it stands.
     */
    public final MagicConfigParseResult decode(String code) {
        String text = this.magicConfigPrefixRegex.replace(code.trim(), "");
        try {
            // Uses the basic Base64 alphabet, so text with other characters, such as the URL-safe
            // - and _, throws and is kept undecoded.
            text = new String(java.util.Base64.getDecoder().decode(text), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            // Not Base64: a plain config text.
        }
        return parseDecodedConfig(text);
    }

    public final MagicConfigParseResult parseDecodedConfig(String str) {
        MagicConfigParseResult magicConfigParseResult;
        MagicConfigParseResult magicConfigParseResult2 = null;
        // Try the encoded request format first, then fall back to a raw AWG config
        Object decoded;
        try {
            decoded = (VpnConfig) this.json.decodeFromString((DeserializationStrategy) VpnConfig.Companion.serializer(), str);
        } catch (Throwable th) {
            decoded = new Result.Failure(th);
        }
        // decoded holds either the parsed VpnConfig or a Result.Failure, and a failure becomes
        // null here.
        VpnConfig vpnConfig = (VpnConfig) (decoded instanceof Result.Failure ? null : decoded);
        if (vpnConfig != null) {
            magicConfigParseResult = new MagicConfigParseResult.EncodedRequestConfig(vpnConfig);
        } else {
            magicConfigParseResult = null;
        }
        if (magicConfigParseResult == null) {
            Object parsed;
            try {
                // Reached only when the JSON parse failed; any Throwable from the AWG parser
                // becomes a failure instead of escaping.
                parsed = ConfigMapper.parseConfig(str);
            } catch (Throwable th) {
                parsed = new Result.Failure(th);
            }
            if ((Config) (parsed instanceof Result.Failure ? null : parsed) != null) {
                // Keeps the input text, not the parsed Config.
                magicConfigParseResult2 = new MagicConfigParseResult.RawAwgConfig(str);
            }
            if (magicConfigParseResult2 != null) {
                return magicConfigParseResult2;
            }
            return new MagicConfigParseResult.InvalidConfig(MagicConfigParseError.UNSUPPORTED_FORMAT);
        }
        return magicConfigParseResult;
    }
}
