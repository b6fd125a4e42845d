// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which no registry serves here: only the
// members the project calls. Nothing is sent anywhere: each tracked event, ad revenue and state change
// is printed as an "[adjust]" line.
package com.adjust.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class Adjust {

    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        System.out.println("[adjust] started, environment " + adjustConfig.environment);
    }

    public static void onResume() {
        System.out.println("[adjust] resumed");
    }

    public static void onPause() {
        System.out.println("[adjust] paused");
    }

    public static void setPushToken(String token, Context context) {
        System.out.println("[adjust] push token " + token);
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null || !event.isValid()) return;
        System.out.println("[adjust] event " + event.eventToken + " " + event.callbackParameters);
    }

    public static void trackAdRevenue(String source, JSONObject payload) {
        if (config == null) return;
        System.out.println("[adjust] ad revenue " + source + " " + payload);
    }
}
