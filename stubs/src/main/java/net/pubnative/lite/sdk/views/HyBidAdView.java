// Part of the Pubnative HyBid stand-in (SDK not served): a banner view. A load of a zone fills it with a plain
// placeholder ad on the main thread, printed ("[hybid] banner <zone> loaded"), and reports it to the listener; its
// show reports the impression.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class HyBidAdView extends PNAdView {
    private Listener listener;
    private boolean shown;

    public HyBidAdView(Context context) {
        super(context);
    }

    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad " + zoneId);
            addView(placeholder);
            System.out.println("[hybid] banner " + zoneId + " loaded");
            if (this.listener != null) this.listener.onAdLoaded();
        });
    }

    public void show() {
        if (shown || listener == null) return;
        shown = true;
        listener.onAdImpression();
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
