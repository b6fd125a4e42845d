/*
 * Wraps one payload and a selector in a Runnable so that many single-argument callbacks can be
 * posted as one type. run() casts obj to the class its kind expects. It then either calls a static
 * helper or runs a short inline sequence: listener and view updates through Objects.onNotNull, or
 * a guarded interaction event on a VASTVideoView. The branches share no state.
 */
package app.callbacks;

import app.dispatch2.ViewTaskConsumer;
import app.dispatch2.ViewTeardownConsumer;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.iab.omid.library.yahooinc2.adsession.media.InteractionType;
import com.iab.omid.library.yahooinc2.adsession.media.MediaEvents;
import com.mobilefuse.sdk.AdRendererContainer;
import com.mobilefuse.sdk.MobileFuseThumbnailAd;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.nativead.view.ViewVisibilityObserver;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.yahoonativecontroller.YahooNativeAd;

import java.util.Collections;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class UnaryTaskRunnable implements Runnable {
  /**
   * Values 0 to 14 select named branches. Any other value, negative included, reaches the default,
   * which needs a FileLoader.
   */
  public final int kind;
  public final Object obj;

  /*
   * Constructs a UnaryTaskRunnable with a single payload for `run()`.
   */
  public UnaryTaskRunnable(Object obj, int kind) {
    this.kind = kind;
    this.obj = obj;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((NullResultHolder) this.obj).getClass();
        Collections.emptyList();
        throw null;

      case 1:
        FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.obj);
        return;

      case 2:
        AdRendererContainer.a((AdRendererContainer) this.obj);
        return;

      case 3:
        MobileFuseThumbnailAd.a((MobileFuseThumbnailAd) this.obj);
        return;

      case 4:
        MraidAdRenderer.e((MraidAdRenderer) this.obj);
        return;

      case 5:
        VastAdRenderer.f((VastAdRenderer) this.obj);
        return;

      case 6:
        BannerViewLoader.x((BannerViewLoader) this.obj);
        return;

      case 7:
        // The view is read from the bannerViewRef of the callback's this$0 object and handed to
        // Objects.onNotNull together with a ViewTeardownConsumer built with selector 0.
        BannerViewLoader.b_2 callback = (BannerViewLoader.b_2) this.obj;
        Objects.onNotNull(
            (BannerView) callback.this$0.bannerViewRef.get(),
            new ViewTeardownConsumer(0));
        return;

      case 8:
        com.smaato.sdk.image.ad.a_2 imageAd = (com.smaato.sdk.image.ad.a_2) this.obj;
        // The error call runs first. Then the listener from g and the content view from f are each
        // passed to Objects.onNotNull with a consumer. The listener consumer is bound to imageAd
        // with selector 5, and the view consumer uses selector 4.
        imageAd.a.error(LogDomain.AD, "The url seems to be invalid");
        Objects.onNotNull((BannerAdPresenter.Listener) imageAd.g.get(), new callbacks2.ListenerTaskConsumer(imageAd, 5));
        Objects.onNotNull((StaticImageAdContentView) imageAd.f.get(), new ViewTaskConsumer(4));
        return;

      case 9:
        ViewVisibilityObserver.b((ViewVisibilityObserver) this.obj);
        return;

      case 10:
        com.smaato.sdk.richmedia.ad.a_2.c_2 visibilityHandler = (com.smaato.sdk.richmedia.ad.a_2.c_2) this.obj;
        // The listener comes from the listener reference of the handler's this$0 object. The
        // ListenerEventConsumer is bound to the handler itself with selector 8.
        Objects.onNotNull((BannerAdPresenter.Listener) visibilityHandler.this$0.listener.get(), new callbacks2.ListenerEventConsumer(visibilityHandler, 8));
        return;

      case 11:
        ((MraidInteractor) this.obj).handleVisibilityParamsCheck();
        return;

      case 12:
        MediaEvents mediaEvents = ((VASTVideoView) this.obj).P;
        // The interaction event is sent only when field P is set; a null P makes this branch do
        // nothing.
        if (mediaEvents != null) {
          // Any Throwable from the CLICK interaction call is caught and logged together with the
          // throwable, so it cannot escape run(). On success, a message naming the interaction
          // type is logged instead.
          try {
            InteractionType clickInteractionType = InteractionType.CLICK;
            mediaEvents.adUserInteraction(clickInteractionType);
            VASTVideoView.R_2.d("Fired OMSDK user interaction event: " + clickInteractionType);
          } catch (Throwable th) {
            VASTVideoView.R_2.e("Error occurred firing OMSDK user interaction event.", th);
          }
        }
        return;

      case 13:
        YahooNativeAd.o((YahooNativeAd) this.obj);
        return;

      case 14:
        com.yandex.mobile.ads.rewarded.a_2.e((com.yandex.mobile.ads.rewarded.a_2) this.obj);
        return;

      default:
        FileLoader.b((FileLoader) this.obj);
        return;
    }
  }
}
