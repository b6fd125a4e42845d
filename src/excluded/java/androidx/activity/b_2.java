/*
 * Runs one deferred action chosen by an integer kind against a stored target object. The
 * constructor fixes both values. run() switches on the kind, casts the target to the type that
 * kind needs and makes a single call on it, so a kind paired with a target of another type throws
 * ClassCastException. Kinds 0 to 23 each have their own case, and any other value falls to the
 * default. Nothing changes between runs, so running the same instance again repeats the same
 * action.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBMetricsConfiguration;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.facebook.internal.FileLruCache;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.mobilefuse.sdk.MobileFuse;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.SdkInitListener;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.ogury.ed.internal.bl_2;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import app.anr.AnrWatchdog;

import functions.Function0;

import internal.Intrinsics;

import lang.Unit;

import messaging.ProxyNotificationSetup;

import app.callbacks.PlayerEventConsumer;
import app.callbacks.ViewCommandConsumer;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity;

public final class b_2 implements Runnable {
    /**
     * Selects the case in run(); values outside 0 to 23, negatives included, reach the default
     * branch.
     */
    public final int c;
    /**
     * The target each case casts to its own type; it is final, so every run acts on the same
     * object.
     */
    public final Object d;

    public b_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ((ComponentActivity) this.d).invalidateMenu();
                return;
            case 1:
                Function0 function = (Function0) this.d;
                Intrinsics.f(function, "$tmp0");
                function.invoke();
                return;
            case 2:
                // The target can never be cast to the expected type, so this case always fails.
                f_2.i(this.d);
                Intrinsics.f(null, "this$0");
                throw null;
            case 3:
                DTBAdMRAIDController.a((DTBAdMRAIDController) this.d);
                return;
            case 4:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) this.d);
                return;
            case 5:
                DtbOmSdkSessionManager.g((Context) this.d);
                return;
            case 6:
                com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) this.d);
                return;
            case 7:
                AnrWatchdog anrWatchdog = (AnrWatchdog) this.d;
                Intrinsics.f(anrWatchdog, "this$0");
                // Emits Unit on the watchdog's reportSubject, a signal that carries no data of its
                // own.
                anrWatchdog.reportSubject.emit(Unit.INSTANCE);
                return;
            case 8:
                FileLruCache.a((FileLruCache) this.d);
                return;
            case 9:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.d;
                Context context = firebaseMessaging.d;
                // Falls back to the stored context when getApplicationContext() returns null, so
                // the preference lookup below always has a context to use.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Stays true unless the manifest metadata holds the delegation key; a null package
                // manager, missing metadata, a missing key or a NameNotFoundException all leave it
                // true.
                boolean delegationEnabled = true;
                // When the stored proxy_notification_initialized preference is already true, the
                // whole setup is skipped and the case returns at once.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, without which metaData
                            // would not be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            if (applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = true;
                            } else {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    // Below Android Q no setup runs, and only an already completed task is
                    // created.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    // The setup runs on the calling thread through a direct run() call and
                    // receives the completion source.
                    new ProxyNotificationSetup(context, delegationEnabled, taskCompletionSource).run();
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            case 10:
                TestSuiteActivity.d((TestSuiteActivity) this.d);
                return;
            case 11:
                MobileFuse.a((SdkInitListener) this.d);
                return;
            case 12:
                MobileFuseInterstitialAd.d((MobileFuseInterstitialAd) this.d);
                return;
            case 13:
                MraidAdRenderer.h((MraidAdRenderer) this.d);
                return;
            case 14:
                bl_2.b((bl_2) this.d);
                return;
            case 15:
                BannerViewModel.k((BannerViewModel) this.d);
                return;
            case 16:
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) this.d);
                return;
            case 17:
                // The close button is read through the enclosing activity (this$0) when this runs,
                // not when the runnable is built.
                Objects.onNotNull(((InterstitialAdActivity$a) this.d).this$0.closeButton, new ViewCommandConsumer(2));
                return;
            case 18:
                InterstitialAdBaseDelegate.g((InterstitialAdBaseDelegate) this.d);
                return;
            case 19:
                RewardedAdDelegate.r((RewardedAdDelegate) this.d);
                return;
            case 20:
                ((VastVideoPlayer) this.d).onCloseClicked();
                return;
            case 21:
                // The player view is taken from vastVideoPlayerViewReference when this runs, so it
                // reflects the reference at that moment.
                Objects.onNotNull((VastVideoAdPlayerView) ((VastVideoPlayerPresenter$c) this.d).this$0.vastVideoPlayerViewReference.get(), new PlayerEventConsumer(14));
                return;
            case 22:
                VastVideoAdPlayerView.d((VastVideoAdPlayerView) this.d);
                return;
            case 23:
                HyBidLocationManager.b((HyBidLocationManager) this.d);
                return;
            // Reached by every kind not listed above; it casts the target to
            // MraidRewardedActivity.
            default:
                ((MraidRewardedActivity) this.d).handleBackClickability();
                return;
        }
    }
}
