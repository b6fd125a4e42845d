/*
 * Packs a receiver object and an integer kind into one Consumer, so a single class can stand in
 * for many different one-argument callbacks. Each accept call switches on kind, casts the stored
 * target and the accepted value to the types that branch expects, and then does one of three
 * things: forwards both to a static helper on another class, sets one field on a video-model
 * builder, or appends a query parameter to a Uri.Builder. Both values are fixed at construction,
 * so an instance repeats the same action on every call. A value of the wrong type fails at its
 * cast with a ClassCastException, while null passes any cast.
 */
package callbacks2;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.ad.AdRequestMapper;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.api.ApiAdRequest;
import com.smaato.sdk.core.csm.CsmAdContentView;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilderImpl;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel.a;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.Map;

public final class BuilderValueConsumer implements Consumer<Object> {

    /**
     * Chooses the branch in accept. Values 0 through 17 each have their own case; 18 and any other
     * value, negatives included, fall to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its required runtime type depends on kind, and it is stored
     * unchecked, so a mismatch shows up only when accept runs.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public BuilderValueConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // The branch and both casts are chosen anew on each call, but kind is final, so every call
        // on one instance takes the same branch.
        switch (kind) {
            case 0:
                BannerCsmAdPresenterImpl.i((BannerCsmAdPresenterImpl) target, (CsmAdContentView) arg);
                break;
            case 1:
                AdRequestMapper.b((ApiAdRequest.Builder) target, (KeyValuePairs) arg);
                break;
            // Uri.Builder.appendQueryParameter adds a parameter and does not replace one.
            // Accepting twice therefore yields two "mnsv" entries, for example mnsv=1&mnsv=2.
            case 2:
                ((Uri.Builder) target).appendQueryParameter("mnsv", (String) arg);
                break;
            // The argument order is swapped here: the accepted String goes first and the stored
            // Map goes second.
            case 3:
                CsmAdPresenterBuilderImpl.a((String) arg, (Map) target);
                break;
            case 4:
                AndroidXLifecycle.f((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 5:
                ProcessLifecycleOwner.c((ProcessLifecycleOwner) target, (Handler) arg);
                break;
            case 6:
                StaticImageAdContentView.a((View) target, (View.OnClickListener) arg);
                break;
            case 7:
                InterstitialCsmAdPresenterImpl.d((InterstitialCsmAdPresenterImpl) target,
                        (InterstitialCsmAdPresenter.Listener) arg);
                break;
            // Runs two steps in order. It clears nativeAdRendererRef on the target's enclosing
            // object, then calls onDestroyView on the accepted renderer. The renderer that gets
            // destroyed is the argument, not whatever that field held.
            case 8:
                ((a) target).this$0.nativeAdRendererRef.clear();
                ((NativeAdRenderer)arg).onDestroyView();
                break;
            case 9:
                RewardedCsmAdPresenterImpl.d((RewardedCsmAdPresenterImpl) target, (RewardedCsmAdPresenter.Listener) arg);
                break;
            // The roles are reversed: the accepted value is the listener, and the stored target is
            // the ad object passed to onAdError.
            case 10:
                ((InterstitialAdPresenter.Listener) arg).onAdError((com.smaato.sdk.richmedia.ad.b_2) target);
                break;
            case 11:
                MraidJsProperties.c((MraidException) target, (ErrorListener) arg);
                break;
            case 12:
                MraidPresenterImpl.b((MraidPresenterImpl) target, (Whatever) arg);
                break;
            case 13:
                RewardedVideoAdPresenter.j((RewardedVideoAdPresenter) target, (RewardedAdPresenter.Listener) arg);
                break;
            case 14:
                ((Ad.Builder) target).setAdType((String) arg);
                break;
            // The cast requires a boxed Float. Accepting an Integer or a Double, for example 50
            // rather than 50f, throws ClassCastException instead of converting the number.
            case 15:
                ((Icon.Builder) target).setHeight((Float) arg);
                break;
            case 16:
                ((MediaFile.Builder) target).setApiFramework((String) arg);
                break;
            case 17:
                ((UniversalAdId.Builder) target).setIdRegistry((String) arg);
                break;
            // Catches kind 18 and every unlisted kind, and treats the target as a
            // Verification.Builder, so a kind outside 0 to 18 with some other target fails at this
            // cast.
            default:
                ((Verification.Builder) target).setVendor((String) arg);
                break;
        }
    }
}
