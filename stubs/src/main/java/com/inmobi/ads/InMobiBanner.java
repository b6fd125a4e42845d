// Part of the InMobi stand-in (SDK not served): a banner view of a placement. A load fills it with a plain placeholder
// ad on the main thread, printed ("[inmobi] banner <placement> loaded"), and reports it to the listener.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.inmobi.ads.listeners.BannerAdEventListener;

public final class InMobiBanner extends FrameLayout {
    private static int count;
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad " + placementId);
            addView(placeholder);
            System.out.println("[inmobi] banner " + placementId + " loaded");
            if (listener != null) listener.onAdLoadSucceeded(this, new AdMetaInfo("inmobi-placeholder-banner-" + (++count), 0.0));
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
