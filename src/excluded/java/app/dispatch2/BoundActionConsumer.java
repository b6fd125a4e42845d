/*
 * Turns a stored target object and an integer action code into a one-argument Consumer, so a call
 * site can bind a receiver now and supply the second operand later through accept. The action code
 * is fixed at construction. It picks a switch branch that casts both target and the accepted value
 * to that branch's types, then calls a static helper, a builder setter or a listener method. Both
 * fields are final, so an instance runs the same branch on every call, and any code outside 0–18
 * reaches the default branch. If the runtime types do not match the code, the casts throw
 * ClassCastException when accept runs.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.Surface;

import app.touch.TouchCoordinatesConsumer;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.image.ad.c_2;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.Map;
import java.util.Set;

public final class BoundActionConsumer implements Consumer {

    public final int action;
    public final Object target;

    /**
     * The target comes first and the action code second. The target is stored without a type
     * check, so a wrong type only shows up later, at the cast inside accept.
     */
    public BoundActionConsumer(final Object value, final int kind) {
        this.action = kind;
        this.target = value;
    }

    @Override
    public final void accept(final Object value) {
        switch (action) {
            case 0: BannerViewLoader.z((BannerAdPresenter) target, (BannerView) value); break;
            case 1: {
                // Appends every map entry as a query parameter.
                final Uri.Builder builder = (Uri.Builder) target;
                final Map map = (Map) value;
                for (String key : (Set<String>) map.keySet()) {
                    // Each value goes through String.valueOf, so a null value is appended as the
                    // text "null" and a number as its decimal text; for example, an entry w=320
                    // adds the parameter w=320.
                    builder.appendQueryParameter(key, String.valueOf(map.get(key)));
                }
                break;
            }
            case 2: AndroidXLifecycle.e((AndroidXLifecycle) target, (Lifecycle.Observer) value); break;
            case 3: ViewLifecycle.a((ViewLifecycle) target, (Lifecycle.Observer) value); break;
            case 4: ImageAdInteractor.f((ImageAdInteractor) target, (Exception) value); break;
            case 5: {
                final c_2 presenter = (c_2) target;
                // The listener is cast to the interstitial listener type but is only used through
                // the base AdPresenter.Listener method, with the bound c_2 passed as the impressed
                // presenter.
                final AdPresenter.Listener listener = (InterstitialAdPresenter.Listener) value;
                listener.onAdImpressed(presenter);
                break;
            }
            case 6: {
                final RichMediaAdInteractor interactor = (RichMediaAdInteractor) target;
                final Exception exception = (Exception) value;
                // Passes three things to the handler in the interactor's f field: the ad object's
                // API context, its click-tracking URLs and the exception. The ad object must be a
                // RichMediaAdObject, or the second cast fails.
                interactor.f.handleAdQualityViolationIfRequired(interactor.getAdObject().getSomaApiContext(),
                        ((RichMediaAdObject) interactor.getAdObject()).getClickTrackingUrls(), exception);
                break;
            }
            case 7: MraidInteractor.z((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) value); break;
            case 8: MraidInteractor.x((MraidInteractor) target, (MraidInteractor.Callback) value); break;
            case 9: MraidPresenterImpl.j((MraidPresenterImpl) target, (Whatever) value); break;
            // The argument order is reversed here: the accepted String goes first and the bound
            // StringBuilder second.
            case 10: RichMediaHtmlUtils.a((String) value, (StringBuilder) target); break;
            case 11: InterstitialVideoAdPresenter.h((InterstitialVideoAdPresenter) target, (InterstitialAdPresenter.Listener) value); break;
            case 12: RewardedVideoAdPresenter.g((RewardedVideoAdPresenter) target, (RewardedAdPresenter.OnCloseEnabledListener) value); break;
            // Cases 13 to 15 each set one field on the bound builder from the accepted value. The
            // builder is changed in place, and nothing is returned.
            case 13: ((Extension.Builder) target).setType((String) value); break;
            case 14: ((StaticResource.Builder) target).setCreativeType((StaticResource.CreativeType) value); break;
            case 15: ((UniversalAdId.Builder) target).setIdValue((String) value); break;
            case 16: VideoPlayerView.l((Surface) target, (com.smaato.sdk.video.vast.player.b_2) value); break;
            case 17: {
                // Forwards the touch coordinates to the player's listener, if any.
                final MotionEvent event = (MotionEvent) target;
                final com.smaato.sdk.video.vast.player.b_2 videoPlayer = (com.smaato.sdk.video.vast.player.b_2) value;
                // The coordinates are copied out of the bound event when accept runs, so
                // TouchCoordinatesConsumer receives plain floats rather than the event itself.
                final float x = event.getX();
                final float y = event.getY();
                Objects.onNotNull(videoPlayer.g, new TouchCoordinatesConsumer(x, y));
                break;
            }
            case 18: ((VastElementPresenterImpl) target).onError((VastElementException) value); break;
            // Every action code outside 0–18 lands here. The bound target is treated as a String
            // and the accepted value as the presenter.
            default: VastElementView.d((String) target, (VastElementPresenter) value); break;
        }
    }
}
