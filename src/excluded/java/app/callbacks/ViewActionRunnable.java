/*
 * Runs one of many single-payload UI and ad-lifecycle actions through one Runnable type. run()
 * casts obj according to kind and either forwards it to a static helper or performs a short inline
 * step. These steps include notifying a listener, toggling views, or firing a measurement event.
 * Several inline branches reach through a handler's this$0 object to its listener or
 * collaborators. Branch 14 schedules its work with Threads.runOnUi instead of doing it on the
 * current thread.
 */
package app.callbacks;

import adapters.AdHolder;
import adapters.AdHolder$Callback;

import app.dispatch2.BoundTaskConsumer;

import clicks.ViewClickListener;

import com.lorrafen.unity.UnityUtils;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.internal.FileLruCache;
import com.iab.omid.library.yahooinc2.adsession.media.MediaEvents;
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdImpl$a;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdImpl$a;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.yahoo.ads.VideoPlayer;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.yahoonativecontroller.YahooNativeVideoComponent;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.views.HyBidAdView;

public final class ViewActionRunnable implements Runnable {
  /**
   * Values 0 to 21 select named branches. Any other value, negative included, requires a
   * HyBidAdView payload.
   */
  public final int kind;
  public final Object obj;

  /*
   * Constructs a ViewActionRunnable with a single payload for `run()`.
   */
  public ViewActionRunnable(Object obj, int kind) {
    this.kind = kind;
    this.obj = obj;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((NullAdapter) this.obj).getClass();
        throw null;

      case 1:
        // Here obj must be an int array rather than an object, unlike most other branches.
        UnityUtils.c((int[]) this.obj);
        return;

      case 2:
        CodelessManager.a((String) this.obj);
        return;

      case 3:
        FileLruCache.a((FileLruCache) this.obj);
        return;

      case 4:
        MraidAdRendererContainer.d((MraidAdRendererContainer) this.obj);
        return;

      case 5:
        BannerView.c((BannerView) this.obj);
        return;

      case 6:
        ((BannerViewLoader) this.obj).destroy();
        return;

      case 7:
        AdInteractor.c((AdInteractor) this.obj);
        return;

      case 8:
        AppBackgroundAwareHandler$a pauseHandler = (AppBackgroundAwareHandler$a) this.obj;
        pauseHandler.this$0.pauseAction();
        return;

      case 9:
        // The ad object held in this$0 both owns the eventListener and is passed to it as the
        // source of the impression.
        InterstitialCsmAdImpl$a impressionListener = (InterstitialCsmAdImpl$a) this.obj;
        impressionListener.this$0.eventListener.onAdImpression(impressionListener.this$0);
        return;

      case 10:
        ((NativeAdViewModel) this.obj).launchPrivacyUrl();
        return;

      case 11:
        // The closed notification names the AdHolder that owns the callback, not the callback
        // itself.
        AdHolder$Callback callback = (AdHolder$Callback) this.obj;
        AdHolder adHolder = callback.this$0;
        adHolder.listener.onAdClosed(adHolder);
        return;

      case 12:
        // As in branch 9, the outer ad object both owns eventListener and is the argument of
        // onAdClicked.
        RewardedCsmAdImpl$a clickListener = (RewardedCsmAdImpl$a) this.obj;
        clickListener.this$0.eventListener.onAdClicked(clickListener.this$0);
        return;

      case 13:
        com.smaato.sdk.richmedia.ad.a_2.c_2 richMediaHandler = (com.smaato.sdk.richmedia.ad.a_2.c_2) this.obj;
        // The content view is handed its ResumeActionConsumer (selector 10) before the background
        // check, so this step happens even when the click is then dropped.
        Objects.onNotNull((RichMediaAdContentView) richMediaHandler.this$0.contentViewRef.get(), new app.dispatch2.ResumeActionConsumer(10));
        // A click while the app is in the background is only logged. The CLICK event reaches the
        // adInteractor only when the app is not in the background.
        if (richMediaHandler.this$0.appBackgroundDetector.isAppInBackground()) {
          richMediaHandler.this$0.logger.info(LogDomain.AD, "skipping click event, because app is in background");
          return;
        } else {
          richMediaHandler.this$0.adInteractor.onEvent(AdStateMachine.Event.CLICK);
          return;
        }

      case 14:
        com.smaato.sdk.richmedia.ad.b_2.d_2 adHandler = (com.smaato.sdk.richmedia.ad.b_2.d_2) this.obj;
        adHandler.getClass();
        // The handler is passed into an androidx.activity.g_2 built with selector 13. That
        // runnable is given to Threads.runOnUi rather than run inline.
        Threads.runOnUi(new androidx.activity.g_2(adHandler, 13));
        return;

      case 15:
        ResizeManager resizeManager = (ResizeManager) this.obj;
        // resizeManager.e is passed to Objects.onNotNull with a BoundTaskConsumer bound to the
        // manager and selector 10.
        Objects.onNotNull(resizeManager.e, new BoundTaskConsumer(resizeManager, 10));
        return;

      case 16:
        VastElementView.b((VastElementView) this.obj);
        return;

      case 17:
        VASTVideoView videoView = (VASTVideoView) this.obj;
        // 8 is View.GONE and 0 is View.VISIBLE. So p is always hidden, and l becomes enabled,
        // visible and clickable only when k is not visible; otherwise only p changes.
        videoView.p.setVisibility(8);
        if (videoView.k.getVisibility() != 0) {
          videoView.l.setEnabled(true);
          videoView.l.setVisibility(0);
          // A new ViewClickListener bound to the video view with selector 1 replaces any earlier
          // listener on l each time this path runs.
          videoView.l.setOnClickListener(new ViewClickListener(videoView, 1));
          return;
        }
        return;

      case 18:
        YahooNativeVideoComponent yahooNativeVideoComponent = (YahooNativeVideoComponent) this.obj;
        // The start event needs both the MediaEvents in v and the player in t. If either is null,
        // the branch returns without firing anything.
        MediaEvents mediaEvents = yahooNativeVideoComponent.v;
        if (mediaEvents != null) {
          VideoPlayer player = yahooNativeVideoComponent.t;
          if (player != null) {
            try {
              // The duration is read from the player when this branch runs, and D is passed as the
              // second argument. Any Throwable is caught and logged through I, so a failed start
              // event cannot escape run().
              mediaEvents.start(player.getDuration(), yahooNativeVideoComponent.D);
              YahooNativeVideoComponent.I.d("Fired OMSDK start event.");
              return;
            } catch (Throwable th) {
              YahooNativeVideoComponent.I.e("Error occurred firing OMSDK start event.", th);
              return;
            }
          }
        }
        return;

      case 19:
        com.yandex.mobile.ads.banner.d_2.e((com.yandex.mobile.ads.banner.d_2) this.obj);
        return;

      case 20:
        io.bidmachine.b_2.a((io.bidmachine.b_2) this.obj);
        return;

      case 21:
        VastInterstitialActivity.a((VastInterstitialActivity) this.obj);
        return;

      // Every kind above 21 lands here, so obj must then be a HyBidAdView.
      default:
        HyBidAdView.a((HyBidAdView) this.obj);
        return;
    }
  }
}
