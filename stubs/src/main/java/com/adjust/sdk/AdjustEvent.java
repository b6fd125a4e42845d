// Stand-in for the Adjust SDK's event (see Adjust.java). An event token is valid when it has six
// characters, letters and digits, as Adjust's tokens have.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    final String eventToken;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public boolean isValid() {
        return eventToken != null && eventToken.matches("[A-Za-z0-9]{6}");
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
