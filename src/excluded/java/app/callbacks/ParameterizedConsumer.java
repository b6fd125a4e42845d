/*
 * Binds a consumer to one object captured at construction, then combines that object with the
 * incoming argument on each accept. The combination is one of eighteen branches picked by a fixed
 * index. Most branches pass both values to a static helper, or call one setter on a builder held
 * as the target, so one class serves lifecycle hooks, dependency registration, ad events and VAST
 * model building. Both values are cast to the types the branch expects, and a mismatch throws
 * ClassCastException. Branch 0 defers the actual redirect to RedirectLoadConsumer.
 */
package app.callbacks;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

import java.util.concurrent.atomic.AtomicReference;

public final class ParameterizedConsumer implements Consumer {
    /**
     * Values 0 to 16 each select a case; any other value runs the default video-player branch.
     */
    public final int caseIndex;
    /**
     * Captured once and reused on every accept, so each incoming value meets the same target. The
     * type this object must have depends on caseIndex.
     */
    public final Object target;

    public ParameterizedConsumer(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var browserCallback = (a_2$a) target;
                final var url = (String) it;
                // Objects.onNotNull receives the outer object's f field together with a
                // RedirectLoadConsumer in mode 0 that carries the callback and the URL.
                // RedirectLoadConsumer casts its argument to BrowserView, so f must hold one.
                Objects.onNotNull(browserCallback.this$0.f,
                        new RedirectLoadConsumer(0, browserCallback, url));
                break;
            }
            case 1: {
                final var _this = (AndroidXLifecycle) target;
                final var observer = (Lifecycle.Observer) it;
                AndroidXLifecycle.d(_this, observer);
                break;
            }
            case 2: {
                final var _this = (ProcessLifecycleOwner) target;
                final var handler = (Handler) it;
                ProcessLifecycleOwner.c(_this, handler);
                break;
            }
            case 3: {
                final var _this = (ViewVisibilityObserver) target;
                final var view = (View) it;
                ViewVisibilityObserver.a(_this, view);
                break;
            }
            case 4: {
                final var registry = (DiRegistry) target;
                final var viewabilityPlugin =
                        (ViewabilityPlugin) it;
                DiOMLayer.b(registry, viewabilityPlugin);
                break;
            }
            case 5: {
                final var _this = (AtomicReference) target;
                final var exception = (InAppBiddingException) it;
                SmaatoSdkInAppBidding.b(_this, exception);
                break;
            }
            case 6: {
                final var _this = (InterstitialModuleInterface) target;
                final var registry = (DiRegistry) it;
                InterstitialModuleInterface.a(_this, registry);
                break;
            }
            case 7: {
                // Here the roles are reversed: the listener is the captured target and the ad
                // arrives as the argument. One listener can therefore be notified for whichever ad
                // is opened.
                final var eventListener = (EventListener) target;
                final var processing = (InterstitialAd) it;
                eventListener.onAdOpened(processing);
                break;
            }
            case 8: {
                final var _this = (NativeAdViewModel) target;
                final var response = (AdResponse) it;
                NativeAdViewModel.h(_this, response);
                break;
            }
            case 9: {
                final var mraidExpandParams = (Rect) target;
                final var callback = (MraidInteractor.Callback) it;
                MraidInteractor.C(mraidExpandParams, callback);
                break;
            }
            case 10: {
                final var mraidPresenter = (MraidPresenterImpl) target;
                final var whatever = (Whatever) it;
                MraidPresenterImpl.m(mraidPresenter, whatever);
                break;
            }
            // Branches 11 through 16 each write the incoming value into the builder held as target
            // through a single setter, so a parser can feed one field at a time into that builder.
            case 11: {
                final var _this = (AdParameters.Builder) target;
                final var xmlEncoded = (Boolean) it;
                _this.setXmlEncoded(xmlEncoded);
                break;
            }
            case 12: {
                final var _this = (Advertiser.Builder) target;
                final var name = (String) it;
                _this.setName(name);
                break;
            }
            case 13: {
                final var _this = (IconClicks.Builder) target;
                final var iconClickThrough = (String) it;
                _this.setIconClickThrough(iconClickThrough);
                break;
            }
            case 14: {
                final var _this = (MediaFile.Builder) target;
                final var minBitrate = (Integer) it;
                _this.setMinBitrate(minBitrate);
                break;
            }
            case 15: {
                final var _this = (UniversalAdId.Builder) target;
                final var idRegistry = (String) it;
                _this.setIdRegistry(idRegistry);
                break;
            }
            case 16: {
                final var _this = (Wrapper.Builder) target;
                final var fallbackOnNoAd = (Boolean) it;
                _this.setFallbackOnNoAd(fallbackOnNoAd);
                break;
            }
            // Reached by index 17 and by any index outside 0 to 16. It reads the player's duration
            // and current volume when accept runs and passes both to the view's d method, so the
            // values are current at call time rather than at construction.
            default: {
                final var videoPlayer = (VideoPlayer) target;
                final var view = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) it;
                view.d(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
                break;
            }
        }
    }
}
