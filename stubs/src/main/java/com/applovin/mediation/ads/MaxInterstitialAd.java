// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxInterstitialAd (SDK not served): a load fills with a
// placeholder ad; show reports displayed, the revenue, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Ignores both arguments, where the SDK passes the parameter on with its ad requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        long requested = SystemClock.elapsedRealtime();
        handler.post(() -> {
            loaded = new PlaceholderAd(adUnitId, null, requested);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null) return;
        loaded = null;
        // No screen is shown and nothing waits for the user: displayed, revenue and hidden all run
        // in one main-thread step, where the SDK calls hidden only when the ad is closed.
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        loaded = null;
    }
}
