/*
 * Drives the Xray core through LibXray. run saves the JSON config as xray_config.json under
 * datDir, then sends the core a base64 request naming that directory and file, and reads a success
 * flag from its answer. stop shuts the core down and only logs failures. datDir must be set before
 * run, since a null value makes run return false at once.
 */
package xray.tunnel;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import libXray.LibXray;

import org.json.JSONObject;

public final class XrayController {

    /**
     * Directory that receives xray_config.json and is passed to the core as datDir.
     */
    public String datDir;
    public XrayVpnService vpnService;

    /**
     * Writes the config into datDir and starts Xray with it.
     * Returns the "success" flag of the core's answer, or true when it cannot be read.
     */
    public final boolean run(String configJson) {
        String datDir = this.datDir;
        if (datDir == null) {
            Log.e("XrayController", "datDir is null — call init() or initWithVpnService() first");
            return false;
        }
        try {
            Log.d("XrayController", "Running Xray, config length=" + configJson.length());
            String configPath = datDir + "/xray_config.json";
            File file = new File(configPath);
            Charset charset = Charsets.UTF_8;
            FilesKt.writeText(file, configJson, charset);
            Log.d("XrayController", "Config saved to: " + configPath);
            JSONObject request = new JSONObject();
            request.put("datDir", datDir);
            request.put("configPath", configPath);
            request.put("maxMemory", 0);
            // Flag 2 is Base64.NO_WRAP, so the encoded request is a single line with no trailing
            // newline.
            String encodedRequest = Base64.encodeToString(request.toString().getBytes(charset), 2);
            String result = LibXray.runXray(encodedRequest);
            Log.d("XrayController", "runXray raw result: " + (result != null ? result : "null"));
            if (result != null && result.length() != 0) {
                // The answer may be base64-encoded JSON
                try {
                    // If this is not valid base64, the exception is swallowed and result keeps its
                    // raw text, which is then parsed as JSON as is.
                    byte[] decoded = Base64.decode(result, 0);
                    result = new String(decoded, charset);
                } catch (Exception ignored) {
                }
                try {
                    // An answer that parses but has no success key counts as failure.
                    return new JSONObject(result).optBoolean("success", false);
                } catch (Exception ignored) {
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            // Failures writing the config file or building the request end here as false, unlike
            // an unreadable answer, which yields true.
            Log.e("XrayController", "Error running Xray", e);
            return false;
        }
    }

    public static void stop() {
        try {
            Log.d("XrayController", "Stopping Xray");
            LibXray.stopXray();
            Log.d("XrayController", "Xray stopped");
        } catch (Exception e) {
            Log.e("XrayController", "Error stopping Xray", e);
        }
    }
}
