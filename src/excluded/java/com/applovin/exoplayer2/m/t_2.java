/*
 * Runnable that holds an action index and two objects. When run, it casts the objects to the pair
 * of types for that index and makes one call with them. Index 0 is what n_2.a_2 posts to deliver a
 * decoder error to its listener on the handler thread. Indices 1 to 8 each target a different
 * class, and every other index falls through to the last call.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;
import android.content.Intent;

import com.mobilefuse.sdk.MobileFuseThumbnailAd;
import com.ogury.ed.internal.du_2;
import com.ogury.ed.internal.mr_2;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.util.Intents;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdResponse;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdImpl$a;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.yahoo.ads.Logger;
import com.yahoo.ads.webview.YASAdsWebView;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class t_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * The action index is the last constructor argument but is stored in c. d and e keep the first
     * and second objects in order.
     */
    public t_2(Object first, Object second, int action) {
        this.c = action;
        this.d = first;
        this.e = second;
    }

    // The action index chosen at construction selects which call runs.
    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                n_2.a_2.a((n_2.a_2) this.d, (Exception) this.e);
                return;
            case 1:
                MobileFuseThumbnailAd.b((MobileFuseThumbnailAd) this.d, (MobileFuseThumbnailAd.Position) this.e);
                return;
            case 2:
                du_2.d((du_2) this.d, (mr_2) this.e);
                return;
            case 3:
                BannerViewLoader.f((BannerViewLoader) this.d, (AdPresenter) this.e);
                return;
            case 4:
                Intents.a((Context) this.d, (Intent) this.e);
                return;
            case 5:
                NativeAdRepository.l((Consumer) this.d, (NativeAdResponse) this.e);
                return;
            case 6: {
                RewardedCsmAdImpl$a listener = (RewardedCsmAdImpl$a) this.d;
                RewardedCsmAdPresenter presenter = (RewardedCsmAdPresenter) this.e;
                // The presenter is released before the close event reaches the listener's outer
                // instance.
                presenter.release();
                listener.this$0.eventListener.onAdClosed(listener.this$0);
                return;
            }
            case 7: {
                YASAdsWebView webView = (YASAdsWebView) this.d;
                String script = (String) this.e;
                // The log message is built only when level 3 is enabled, which avoids the string
                // concatenation otherwise.
                if (Logger.isLogLevelEnabled(3)) {
                    YASAdsWebView.m.d("Calling js: " + script);
                }
                // Passing a null result callback means the script's return value is discarded.
                webView.evaluateJavascript(script, null);
                return;
            }
            case 8:
                com.yandex.mobile.ads.exo.drm.e_2.a_2.b((com.yandex.mobile.ads.exo.drm.e_2.a_2) this.d,
                        (com.yandex.mobile.ads.exo.drm.e_2) this.e);
                return;
            // Any index other than 0 to 8, including negative ones, lands here.
            default:
                MRAIDNativeFeatureProvider.a((MRAIDNativeFeatureProvider) this.d, (String) this.e);
                return;
        }
    }
}
