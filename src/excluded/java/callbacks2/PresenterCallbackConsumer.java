/*
 * Turns a receiver and an integer kind into a Consumer whose accept carries out one fixed action,
 * chosen by kind. On each call, the switch casts the stored target and the accepted value to the
 * types that branch needs. It then does one of four things: passes both to a static helper, calls
 * a listener or interactor, appends the "mnn" query parameter, or sets one field on a VAST model
 * builder. Because target and kind are final, the instance behaves the same on every call. Passing
 * a value of the wrong type throws ClassCastException at the cast, while null passes any cast and
 * reaches the callee.
 */
package callbacks2;

import android.net.Uri;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.model.ub.UBRemoteSource;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl.a;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

/**
 * Dispatches the accepted value to a call on the target, selected by kind.
 */
public final class PresenterCallbackConsumer implements Consumer<Object> {

    /**
     * Kinds 0 through 22 have their own cases; 23 and any other value take the default branch.
     */
    public final int kind;
    /**
     * Its required type depends on kind. In some branches the target is the callback's receiver,
     * and in others it is only data handed to the accepted listener.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public PresenterCallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                BannerCsmAdPresenterImpl.h((BannerCsmAdPresenterImpl) target, (AdPresenter.Listener) arg);
                break;
            case 1:
                ((Uri.Builder) target).appendQueryParameter("mnn", (String) arg);
                break;
            case 2:
                AndroidXLifecycle.d((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 3:
                // The stored target is the parameter object and the accepted value is the error
                // reporter, so the order here differs from most branches.
                UBRemoteSource.b((UbErrorReporting.Param) target, (UbErrorReporting) arg);
                break;
            case 4:
                NativeAdViewModel.a((NativeAdViewModel) target, (Throwable) arg);
                break;
            case 5:
                RewardedCsmAdPresenterImpl.g((RewardedCsmAdPresenterImpl) target, (RewardedCsmAdPresenter.Listener) arg);
                break;
            case 6:
                ((RewardedCsmAdPresenter.Listener) arg).onAdClosed(((a) target).this$0);
                break;
            case 7:
                com.smaato.sdk.richmedia.ad.a_2.b((com.smaato.sdk.richmedia.ad.a_2) target,
                        (BannerAdPresenter.Listener) arg);
                break;
            case 8:
                ((InterstitialAdPresenter.Listener) arg).onOpen((com.smaato.sdk.richmedia.ad.b_2) target);
                break;
            case 9:
                // Cases 9 and 10 pass a module object together with the accepted DiRegistry to
                // static helpers on their module classes.
                RichMediaModuleInterface.b((RichMediaModuleInterface) target, (DiRegistry) arg);
                break;
            case 10:
                RichMediaLightModuleInterface.h((RichMediaLightModuleInterface) target, (DiRegistry) arg);
                break;
            case 11:
                MraidJsProperties.d((MraidException) target, (ErrorListener) arg);
                break;
            case 12:
                ((MraidInteractor) target).handleUrlOpen((String) arg);
                break;
            case 13:
                MraidPresenterImpl.g((MraidPresenterImpl) target, (RichMediaAdContentView) arg);
                break;
            case 14:
                InterstitialVideoAdPresenter.e((InterstitialVideoAdPresenter) target,
                        (InterstitialAdPresenter.Listener) arg);
                break;
            case 15:
                RewardedVideoAdPresenter.d((RewardedVideoAdPresenter) target, (RewardedAdPresenter.Listener) arg);
                break;
            case 16:
                ((Advertiser.Builder) target).setId((String) arg);
                break;
            case 17:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) arg);
                break;
            case 18:
                ((Companion.Builder) target).setId((String) arg);
                break;
            case 19:
                ((Creative.Builder) target).setId((String) arg);
                break;
            case 20:
                ((InLine.Builder) target).setDescription((String) arg);
                break;
            case 21:
                ((Linear.Builder) target).setSkipOffset((String) arg);
                break;
            // The cast requires a boxed Float. An Integer width such as 320 throws
            // ClassCastException rather than becoming 320f.
            case 22:
                ((MediaFile.Builder) target).setWidth((Float) arg);
                break;
            // Treats the target as the presenter and the accepted value as the view it is handed.
            // This covers kind 23 and every unlisted kind.
            default:
                VastElementPresenterImpl.c((VastElementPresenterImpl) target, (VastElementView) arg);
                break;
        }
    }
}
