// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView (SDK not served): a load shows a plain placeholder
// view and reports onAdLoaded, then the revenue, through the listeners.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        long requested = SystemClock.elapsedRealtime();
        // Never fails or fetches: each load fills on the next main-thread turn, so onAdLoadFailed
        // is never called here, unlike the SDK.
        handler.post(() -> {
            if (destroyed) return;
            if (getChildCount() == 0) {
                View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.LTGRAY);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            MaxAd ad = new PlaceholderAd(adUnitId, format, requested);
            MaxAdViewAdListener current = listener;
            if (current != null) current.onAdLoaded(ad);
            // The placeholder's (zero) revenue is paid once it is loaded into the view.
            MaxAdRevenueListener revenue = revenueListener;
            if (revenue != null) revenue.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
