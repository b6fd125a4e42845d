// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdk (SDK not served): one instance; initialisation completes at once
// on the main thread and is printed ("[max] ..."); the mediation debugger is not available: its call is printed.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /**
     * The context is ignored; the first call makes the one object that every later call returns.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[max] AppLovin SDK initialized (mediation provider " + sdk.mediationProvider + ")");
            if (listener != null) listener.onSdkInitialized(sdk.configuration);
        });
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void showMediationDebugger() {
        System.out.println("[max] mediation debugger asked for (not available in the stand-in)");
    }
}
