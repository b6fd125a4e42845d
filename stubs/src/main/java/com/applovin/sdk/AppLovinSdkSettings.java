// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings (SDK not served): the settings the project writes.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private boolean creativeDebuggerEnabled;
    private final Map<String, String> extraParameters = new HashMap<>();

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
