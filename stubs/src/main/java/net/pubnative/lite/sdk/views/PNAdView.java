// Part of the Pubnative HyBid stand-in (SDK not served): the banner view's callbacks.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PNAdView extends FrameLayout {
    protected PNAdView(Context context) {
        super(context);
    }

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }
}
