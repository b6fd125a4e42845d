/*
 * Runs one of fourteen unrelated actions, chosen by kind, each against target cast to the type
 * that action needs. Kind and target are fixed at construction and must agree, since a mismatched
 * target throws ClassCastException when run() casts it. Kinds 0 through 12 have their own cases.
 * Every other int, negatives included, takes the default VideoAd branch.
 */
package app.anr;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;
import com.iab.omid.library.yahooinc2.adsession.media.MediaEvents;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.OneTimeAction;
import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter$b;
import com.yahoo.ads.webview.YASAdsWebView;
import com.yahoo.ads.yahoonativecontroller.YahooNativeVideoComponent;

import jn.e_2$a;

import lr.o_2;

import net.pubnative.lite.sdk.vpaid.VideoAd;

import qj.j0;

import app.dispatch2.ViewTeardownConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). For example, 3 calls BannerView.m, while 13 and -1 both reach
     * the default and call VideoAd.f.
     */
    public final int kind;
    /**
     * Must be of the type its kind casts to and non-null for every case that dereferences it.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    SignalSource signalSource = (SignalSource) this.target;
                    // Throws before anything is emitted if target is null.
                    Intrinsics.checkNotNullParameter(signalSource, "this$0");
                    signalSource.signals.onNext(o_2.a);
                    return;
                }
            case 1:
                {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                    a_2 sharedState = FirebaseMessaging.n;
                    FirebaseMessaging.a_2 initState = firebaseMessaging.g;
                    boolean enabled;
                    // a() and the read of c both happen under initState's lock. A non-null c
                    // decides outright (FALSE skips d() whatever the fallback says), and only a
                    // null c consults initState.this$0.a.g().
                    synchronized (initState) {
                        initState.a();
                        Boolean explicitValue = initState.c;
                        enabled = explicitValue != null ? explicitValue.booleanValue() : initState.this$0.a.g();
                    }
                    // d() runs after the lock is released, and only when enabled is true.
                    if (enabled) {
                        firebaseMessaging.d();
                    }
                    return;
                }
            case 2:
                {
                    j0.a_2 bindRequest = (j0.a_2) this.target;
                    // Logs the intent's action, then completes b with a null result.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + bindRequest.a.getAction() + " Releasing WakeLock.");
                    bindRequest.b.trySetResult(null);
                    return;
                }
            case 3:
                BannerView.m((BannerView) this.target);
                return;
            case 4:
                ((OneTimeAction) this.target).stop();
                return;
            case 5:
                ((AppBackgroundAwareHandler$a) this.target).this$0.unpauseAction();
                return;
            case 6:
                InterstitialAdActivity.d((InterstitialAdActivity) this.target);
                return;
            case 7:
                InterstitialCsmAdImpl.a((InterstitialCsmAdImpl) this.target);
                return;
            case 8:
                {
                    // The target is only a holder: the expiry callback goes to the outer object's
                    // b listener, with that outer object as the argument.
                    jn.e_2 adObject = ((e_2$a) this.target).this$0;
                    adObject.b.onAdTTLExpired(adObject);
                    return;
                }
            case 9:
                Objects.onNotNull((RichMediaAdContentView) ((com.smaato.sdk.richmedia.ad.b_2.d_2) this.target).this$0.l.get(),
                        new ViewTeardownConsumer(14));
                return;
            case 10:
                ((VastVideoPlayerPresenter$b) this.target).this$0.onClickSuccess();
                return;
            case 11:
                YASAdsWebView.a((YASAdsWebView) this.target);
                return;
            case 12:
                {
                    MediaEvents mediaEvents = ((YahooNativeVideoComponent) this.target).v;
                    // A null v skips the resume entirely. Any Throwable from resume() or from the
                    // debug log is caught and logged, so it never escapes run().
                    if (mediaEvents != null) {
                        try {
                            mediaEvents.resume();
                            YahooNativeVideoComponent.I.d("Fired OMSDK resume event.");
                        } catch (Throwable throwable) {
                            YahooNativeVideoComponent.I.e("Error occurred firing OMSDK resume event.", throwable);
                        }
                    }
                    return;
                }
            default:
                VideoAd.f((VideoAd) this.target);
                return;
        }
    }
}
