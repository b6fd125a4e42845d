/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target and a kind,
 * and run casts the target to the type that kind expects and performs one action on it. A target
 * that does not match its kind therefore fails with ClassCastException when run is called. Most
 * branches forward to a single static or instance method. The longer ones decide whether the
 * messaging client sets up notification delegation, send a click to the ad state machine only
 * while the app is in the foreground, and finish or pause an ad measurement session.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.lorrafen.unity.UnityUtils;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.internal.FileLruCache;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.iab.omid.library.yahooinc2.adsession.AdSession;
import com.iab.omid.library.yahooinc2.adsession.media.MediaEvents;
import com.inmobi.media.eo_2;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdImpl$a;
import com.smaato.sdk.richmedia.util.ViewUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;
import com.yahoo.ads.Logger;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.yahoonativecontroller.YahooNativeVideoComponent;

import java.io.File;

import app.dispatch2.VisibilityActionConsumer;
import app.dispatch2.ViewTeardownConsumer;
import notifications.NotificationDelegationTask;
import videoads.VideoAd;
import videoads.VideoAd$StartCallback;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.mraid.MRAIDView;

/**
 * Runnable that performs one of several tasks on its target, chosen by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run; 4 and any value outside 0 to 21 reach default, which fires a state
     * change event on the target.
     */
    public final int kind;
    /**
     * Cast inside each branch, so only the branch for the current kind constrains its type.
     */
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((NullAdapter) this.target).getClass();
                throw null;
            // Branches 1 to 3 pass the target to a static helper after casting it to an int array,
            // a token source or a file array.
            case 1:
                UnityUtils.applyNavBarColor((int[]) this.target);
                return;
            case 2:
                CancellationTokenSource.a((CancellationTokenSource) this.target);
                return;
            case 3:
                FileLruCache.b((File[]) this.target);
                return;
            default:
                ((MRAIDView) this.target).fireStateChangeEvent();
                return;
            case 5:
                Object messaging = this.target;
                Context context = ((FirebaseMessaging) messaging).d;
                Context applicationContext = context.getApplicationContext();
                // Preferences are read from the application context when there is one
                Context preferencesContext = context;
                if (applicationContext != null) {
                    preferencesContext = applicationContext;
                }
                // Work happens only while the proxy_notification_initialized preference is absent
                // or false; once it is true the branch returns at once.
                if (!preferencesContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to enabled and is overridden only by the manifest
                    // metadata key.
                    boolean z = true;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        ApplicationInfo applicationInfo;
                        BaseBundle bundle;
                        // Flag 128 is PackageManager.GET_META_DATA, without which metaData stays
                        // unfilled. A null package manager, info or bundle, a missing key, or
                        // NameNotFoundException all keep the default true.
                        if (!(packageManager == null || (applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128)) == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                            z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    // isAtLeastQ means API 29 or higher; on older releases the delegation task is
                    // never run.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    // run is called directly, so the delegation task executes on this thread and
                    // is handed the completion source.
                    new NotificationDelegationTask(context, z, taskCompletionSource).run();
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            case 6:
                eo_2.f((eo_2) this.target);
                return;
            case 7:
                MobileFuseInterstitialAd.a((MobileFuseInterstitialAd) this.target);
                return;
            case 8:
                VastAdRenderer.e((VastAdRenderer) this.target);
                return;
            case 9:
                ((CsmAdPresenter) this.target).release();
                return;
            case 10:
                OMViewabilityPlugin.f((Context) this.target);
                return;
            case 11:
                // Reports INTERNAL_ERROR to the enclosing ad's event listener, with the enclosing
                // ad as the source.
                InterstitialCsmAdImpl$a listener = (InterstitialCsmAdImpl$a) this.target;
                listener.this$0.eventListener.onAdError(listener.this$0, InterstitialError.INTERNAL_ERROR);
                return;
            case 12:
                // Tells the listener of the enclosing video ad that this ad has started.
                VideoAd videoAd = ((VideoAd$StartCallback) this.target).this$0;
                videoAd.listener.onAdStarted(videoAd);
                return;
            case 13:
                com.smaato.sdk.richmedia.ad.a_2.c_2 presenter = (com.smaato.sdk.richmedia.ad.a_2.c_2) this.target;
                presenter.getClass();
                // The follow-up is handed to Threads.runOnUi instead of being done on the current
                // thread.
                Threads.runOnUi(new com.applovin.exoplayer2.m.a.j_2(presenter, 10));
                return;
            case 14:
                com.smaato.sdk.richmedia.ad.b_2.d_2 clickHandler = (com.smaato.sdk.richmedia.ad.b_2.d_2) this.target;
                // The visibility action applies only if the content view reference still yields a
                // view. A click while the app is in the background is logged and not sent to the
                // state machine.
                Objects.onNotNull((RichMediaAdContentView) clickHandler.this$0.l.get(), new VisibilityActionConsumer(14));
                if (clickHandler.this$0.e.isAppInBackground()) {
                    clickHandler.this$0.a.info(LogDomain.AD, "skipping click event, because app is in background");
                } else {
                    clickHandler.this$0.b.onEvent(AdStateMachine.Event.CLICK);
                }
                return;
            case 15:
                ViewUtils.removeFromParent(((ResizeManager) this.target).d);
                return;
            case 16:
                ((RichMediaWebView) this.target).destroy();
                return;
            case 17:
                VastVideoPlayerPresenter$c playerListener = (VastVideoPlayerPresenter$c) this.target;
                // The player view is torn down only if its reference still yields one, but
                // onClickSuccess runs either way.
                Objects.onNotNull((VastVideoPlayerView) playerListener.this$0.vastVideoPlayerViewReference.get(), new ViewTeardownConsumer(12));
                playerListener.this$0.onClickSuccess();
                return;
            case 18:
                Object view = this.target;
                Logger logger = VASTVideoView.R_2;
                AdSession adSession = ((VASTVideoView)view).O;
                // With a session present, it is finished and the session and two related fields
                // are cleared, so running this branch again finds null and does nothing.
                if (adSession != null) {
                    adSession.finish();
                    ((VASTVideoView) view).O = null;
                    VASTVideoView videoView = (VASTVideoView)view;
                    videoView.P = null;
                    videoView.Q = null;
                    VASTVideoView.R_2.d("Finished OMSDK Ad Session.");
                    return;
                }
                return;
            case 19:
                Object component = this.target;
                MediaEvents mediaEvents = ((YahooNativeVideoComponent)component).v;
                // Without media events nothing is fired; an error from pause is logged instead of
                // propagating out of run.
                if (mediaEvents != null) {
                    try {
                        mediaEvents.pause();
                        YahooNativeVideoComponent.I.d("Fired OMSDK pause event.");
                        return;
                    } catch (Throwable th) {
                        YahooNativeVideoComponent.I.e("Error occurred firing OMSDK pause event.", th);
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                com.yandex.mobile.ads.banner.d_2.c((com.yandex.mobile.ads.banner.d_2) this.target);
                return;
            case 21:
                HyBidLocationManager.b((HyBidLocationManager) this.target);
                return;
        }
    }
}
