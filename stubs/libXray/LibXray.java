// Stand-in for the Xray core binding libXray.LibXray: runs and stops one Xray instance as a device that keeps its state, no native code.
package libXray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class LibXray {
    private static String runningConfigPath;

    private LibXray() {
    }

    /**
     * Takes a base64 JSON request {datDir, configPath, maxMemory}, reads the Xray config at
     * configPath and answers base64 JSON {"success": true} or {"success": false, "error": ...}.
     */
    public static synchronized String runXray(String base64Request) {
        JSONObject response = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(base64Request), StandardCharsets.UTF_8));
            String configPath = request.getString("configPath");
            if (runningConfigPath != null) {
                throw new IllegalStateException("Xray is already running with " + runningConfigPath);
            }
            JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(configPath).toPath()), StandardCharsets.UTF_8));
            if (config.optJSONArray("inbounds") == null || config.optJSONArray("outbounds") == null) {
                throw new IllegalArgumentException("Xray config has no inbounds or outbounds");
            }
            runningConfigPath = configPath;
            response.put("success", true);
        } catch (Exception e) {
            try {
                response.put("success", false);
                response.put("error", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
                // put with a non-null key and a String value does not throw.
            }
        }
        return Base64.getEncoder().encodeToString(response.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized void stopXray() {
        runningConfigPath = null;
    }
}
