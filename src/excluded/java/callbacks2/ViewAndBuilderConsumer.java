/*
 * Holds a receiver and an integer kind and implements Consumer so that one class can stand for
 * many one-argument callbacks. On each accept, a switch on kind casts the stored target and the
 * accepted value, then takes one of several actions. It can pass both to a static helper on a
 * presenter, lifecycle or module class, call a listener or interactor, append the "mav" query
 * parameter, or set a field on a VAST model builder. The branch is fixed by the final kind, so an
 * instance performs the same action every time. Wrongly typed values fail at the cast.
 */
package callbacks2;

import android.net.Uri;
import android.view.Surface;
import android.view.View;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.csm.CsmAdObject;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilder;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleLoader;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.interstitial.DiInterstitial;
import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.List;

public final class ViewAndBuilderConsumer implements Consumer<Object> {

    /**
     * Kinds 0 through 20 have their own cases; 21 and every other value take the default branch.
     */
    public final int kind;
    /**
     * Stored unchecked. Its expected type ranges from presenters and builders to a String and a
     * Surface, depending on kind.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public ViewAndBuilderConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object view) {
        switch (kind) {
            case 0:
                BannerCsmAdPresenterImpl.c((BannerCsmAdPresenterImpl) target, (View) view);
                break;
            case 1:
                ((Uri.Builder) target).appendQueryParameter("mav", (String) view);
                break;
            case 2:
                ((CsmAdPresenterBuilder.PassbackUrlRequestListener) view)
                        .onCallPassbackUrl(((CsmAdObject) target).getPassback());
                break;
            case 3:
                CoreModuleLoader.a((AdPresenterNameShaper) target, (DiRegistry) view);
                break;
            case 4:
                AndroidXLifecycle.c((AndroidXLifecycle) target, (Lifecycle.Observer) view);
                break;
            case 5:
                ViewLifecycle.b((ViewLifecycle) target, (Lifecycle.Observer) view);
                break;
            case 6:
                ImageAdInteractor.h((ImageAdInteractor) target, (Exception) view);
                break;
            case 7:
                // Here the stored target is a String, passed with the accepted DiRegistry to the
                // static helper.
                DiInterstitial.g((String) target, (DiRegistry) view);
                break;
            case 8:
                InterstitialAdActivity.c((InterstitialAdActivity) target,
                        (InterstitialAdPresenter) view);
                break;
            case 9:
                InterstitialCsmAdPresenterImpl.h((InterstitialCsmAdPresenterImpl) target,
                        (InterstitialCsmAdPresenter.Listener) view);
                break;
            case 10:
                RewardedCsmAdPresenterImpl.h((RewardedCsmAdPresenterImpl) target, (RewardedCsmAdPresenter.Listener) view);
                break;
            case 11:
                RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) target, (DiRegistry) view);
                break;
            case 12:
                ((MraidInteractor) target).handleExpand((String) view);
                break;
            case 13:
                InterstitialVideoAdPresenter.d((InterstitialVideoAdPresenter) target,
                        (InterstitialAdPresenter.Listener) view);
                break;
            case 14:
                RewardedVideoAdPresenter.f((RewardedVideoAdPresenter) target,
                        (RewardedAdPresenter.OnCloseEnabledListener) view);
                break;
            case 15:
                VideoModuleInterface.F((VideoModuleInterface) target, (DiRegistry) view);
                break;
            case 16:
                ((Advertiser.Builder) target).setName((String) view);
                break;
            case 17:
                ((Creative.Builder) target).setSequence((Integer) view);
                break;
            case 18:
                ((Icon.Builder) target).setProgram((String) view);
                break;
            case 19:
                ((Wrapper.Builder) target).setCreatives((List<Creative>) view);
                break;
            case 20:
                // The stored target is a Surface, and the accepted value is passed alongside it as
                // the second argument.
                VideoPlayerView.e((Surface) target, (com.smaato.sdk.video.vast.player.b_2) view);
                break;
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) view);
                break;
        }
    }
}
