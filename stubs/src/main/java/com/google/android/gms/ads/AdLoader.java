// Part of the Google Mobile Ads stand-in (SDK not served): a native ad load of an ad unit fills with a plain
// placeholder native ad on the main thread, printed ("[gma] native <unit> loaded"), given to the native ad listener;
// the ad reports its impression to the AdListener once a NativeAdView shows it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private static int count;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[gma] native " + adUnitId + " loaded");
            if (adListener != null) adListener.onAdLoaded();
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new PlaceholderNativeAd(adUnitId, adListener));
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }

    /** The placeholder native ad. */
    public static final class PlaceholderNativeAd extends NativeAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo = new ResponseInfo("placeholder-native-" + (++count));
        private AdListener listener;

        PlaceholderNativeAd(String adUnitId, AdListener listener) {
            this.adUnitId = adUnitId;
            this.listener = listener;
        }

        public void impression() {
            if (listener != null) listener.onAdImpression();
        }

        @Override public String getHeadline() { return "Ad " + adUnitId; }

        @Override public String getBody() { return "A placeholder native ad"; }

        @Override public String getCallToAction() { return "Open"; }

        @Override public Image getIcon() { return null; }

        @Override public MediaContent getMediaContent() { return null; }

        @Override public ResponseInfo getResponseInfo() { return responseInfo; }

        @Override public void destroy() { listener = null; }
    }
}
