// Stand-in for the ad SDK's settings (ad services are not rebuilt here): the ad server that sends
// them can't be had, so the settings are empty and every caller gets its default.
package config;

import org.json.JSONObject;

public final class SdkSettings {

    public static JSONObject getSettings() {
        return new JSONObject();
    }
}
