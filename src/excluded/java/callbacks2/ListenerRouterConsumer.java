/*
 * Binds a receiver and an integer kind into a Consumer, so one class can serve as many different
 * one-argument callbacks for ad presenters, lifecycles, web views and VAST builders. On each
 * accept, the switch picks one branch by kind and casts the stored target and the accepted value
 * to the types that branch expects. Most branches either pass both to a static helper or call a
 * method on one of them. Two branches do more: one expands a map into several query parameters,
 * and one gathers ad data before reporting a quality violation.
 */
package callbacks2;

import android.net.Uri;

import events.ActivityEventListener;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.Joiner;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.Map;

/**
 * Dispatches the accepted value to a call on the target, selected by kind.
 */
public final class ListenerRouterConsumer implements Consumer<Object> {

    /**
     * Chooses the branch. Kinds 0 through 16 have their own cases; 17 and every other value reach
     * the default branch.
     */
    public final int kind;
    /**
     * Stored unchecked. Its type must match what the branch for kind casts it to, otherwise accept
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * The argument order is target then kind.
     */
    public ListenerRouterConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BannerCsmAdPresenterImpl.e((BannerCsmAdPresenterImpl) target, (AdPresenter.Listener) o);
                break;
            // For example, a map {"age": ["1","2"], "geo": ["x"]} appends cs_age=1,2 and cs_geo=x,
            // with Uri.Builder encoding each key and value. An empty map appends nothing. A key
            // whose value list is empty still gets its own parameter.
            case 1:
                // Each entry becomes a "cs_"-prefixed query parameter with comma-joined values
                for (Map.Entry<String, Iterable<String>> entry : ((Map<String, Iterable<String>>) o).entrySet())
                    ((Uri.Builder) target)
                            .appendQueryParameter(android.support.v4.media.c_2.l("cs_").append(entry.getKey()).toString(),
                                    Joiner.join(",", entry.getValue()));
                break;
            case 2:
                LifecycleAdapter.b((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            case 3:
                BaseWebViewClient.a((String) target, (BaseWebViewClient.WebViewClientCallback) o);
                break;
            case 4:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (ActivityEventListener) o);
                break;
            case 5:
                InterstitialCsmAdPresenterImpl.c((InterstitialCsmAdPresenterImpl) target, (CsmAdPresenter.Listener) o);
                break;
            case 6:
                NativeAdRendererImpl.c((NativeAdRendererImpl) target, (RichMediaAdContentView) o);
                break;
            case 7:
                com.smaato.sdk.richmedia.ad.a_2.g((com.smaato.sdk.richmedia.ad.a_2) target,
                        (BannerAdPresenter.Listener) o);
                break;
            case 8:
                ((BannerAdPresenter.Listener) o).onAdUnload(((com.smaato.sdk.richmedia.ad.a_2.c_2) target).this$0);
                break;
            case 9:
                // Both arguments come from getAdObject, evaluated left to right. The second cast
                // requires the ad object to be a RichMediaAdObject; otherwise ClassCastException
                // is thrown before the handler runs and the accepted Exception is dropped.
                final RichMediaAdInteractor richMediaAdInteractor = (RichMediaAdInteractor) target;
                richMediaAdInteractor.f.handleAdQualityViolationIfRequired(richMediaAdInteractor.getAdObject().getSomaApiContext(),
                        ((RichMediaAdObject)richMediaAdInteractor.getAdObject()).getClickTrackingUrls(),
                        (Exception) o);
                break;
            case 10:
                // The argument order is the target StringBuilder first, then the accepted Boolean.
                RichMediaHtmlUtils.c((StringBuilder) target, (Boolean) o);
                break;
            case 11:
                ((ResizeManager.Listener) o).onCloseClicked(((ResizeManager) target).d.getCloseButton());
                break;
            case 12:
                InterstitialVideoAdPresenter.f((InterstitialVideoAdPresenter) target,
                        (InterstitialAdPresenter.Listener) o);
                break;
            case 13:
                RewardedVideoAdPresenter.l((RewardedVideoAdPresenter) target, (RewardedAdPresenter.Listener) o);
                break;
            case 14:
                ((AdParameters.Builder) target).setXmlEncoded((Boolean) o);
                break;
            case 15:
                ((Creative.Builder) target).setAdId((String) o);
                break;
            case 16:
                ((MediaFile.Builder) target).setCodec((String) o);
                break;
            // Treats the target as a VastElementView and the value as its presenter. This covers
            // kind 17 and any other unlisted kind.
            default:
                VastElementView.e((VastElementView) target, (VastElementPresenter) o);
                break;
        }
    }
}
