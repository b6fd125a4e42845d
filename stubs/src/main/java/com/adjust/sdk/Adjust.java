// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which no registry serves here: only the
// members the project calls. Nothing is sent anywhere: each tracked event, ad revenue and state change
// is printed as an "[adjust]" line. After the first session (the first resume) it reports the attribution, as the
// SDK does once its server has answered: an organic install with the Adjust device id (adid) that it made on the
// first start and keeps in its preferences.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public final class Adjust {

    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        attribution = null;
        System.out.println("[adjust] started, environment " + adjustConfig.environment);
    }

    public static void onResume() {
        System.out.println("[adjust] resumed");
        if (config != null && attribution == null) {
            attribution = new AdjustAttribution();
            attribution.trackerName = "Organic";
            attribution.adid = adid(config.context);
            System.out.println("[adjust] attribution " + attribution.trackerName + ", adid " + attribution.adid);
            OnAttributionChangedListener listener = config.onAttributionChangedListener;
            if (listener != null) {
                AdjustAttribution reported = attribution;
                new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(reported));
            }
        }
    }

    public static void onPause() {
        System.out.println("[adjust] paused");
    }

    /** The Adjust device id, once the attribution has come. */
    public static String getAdid() {
        return attribution == null ? null : attribution.adid;
    }

    private static String adid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        String adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        return adid;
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
