package app.callbacks;

import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.smaato.sdk.banner.ad.BannerAdLoaderPlugin;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.List;

import org.json.JSONObject;

import ads.click.ConsentRequestFragment;
import app.social.facebook.FacebookProfile;
import app.social.facebook.ProfileResult;
import arch.Mapper;
import bidding.Bid;
import bidding.BidResponse;
import reactive.ResultEmitter;
import web.UserAgentProvider;

/**
 * target is cast to a different type in each method. The object passed in must match the interface
 * this instance is used through, or the cast throws ClassCastException.
 */
public final class DelegatingCallback implements Mapper, NestedScrollView.c_2, GraphRequest.GraphJSONObjectCallback, Callback, ViewTreeInspector.ObstructionsChangeListener, Predicate, NullableSupplier, Function1 {
    public final Object target;
    // Selects which callback body runs where one interface has several uses.
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object related) {
        com.smaato.sdk.iahb.a_2 adMarkupFactory = (com.smaato.sdk.iahb.a_2) this.target;
        BidResponse response = (BidResponse) related;
        Bid bid = response.bid();
        // A bid without an impression counting type falls back to STANDARD.
        return AdMarkup.builder().markup(bid.markup()).adFormat(bid.ext().adFormat())
                .impressionCountingType(bid.ext().impressionCountingType() != null ? bid.ext().impressionCountingType() : ImpressionCountingType.STANDARD)
                .expiresAt(adMarkupFactory.d.createExpirationTimestampFor(bid.ext().expiration(), null)).sessionId(response.sessionId()).adSpaceId(bid.ext().adSpaceId())
                .build();
    }

    @Override
    public final void call(Object related) {
        // Kind 3 expects an Integer for an AdController target. Every other kind treats target as
        // a MobileFuseBannerAd and related as a String.
        switch (this.kind) {
            case 3:
                AdController.d((AdController) this.target, (Integer) related);
                return;
            default:
                MobileFuseBannerAd.b((MobileFuseBannerAd) this.target, (String) related);
                return;
        }
    }

    @Override
    public final Object get() {
        // Kind 7 reads from a BannerViewLoader. Other kinds create a WebView to read its default
        // user agent, and Android requires that on the UI thread.
        switch (this.kind) {
            case 7:
                return BannerViewLoader.k((BannerViewLoader) this.target);
            default:
                return new WebView(((UserAgentProvider) this.target).context).getSettings().getUserAgentString();
        }
    }

    @Override
    public final void onChanged(List changeable) {
        VastAdRenderer.d((VastAdRenderer) this.target, changeable);
    }

    @Override
    public final void onCompleted(JSONObject json, GraphResponse response) {
        // Both outcomes go through onSuccess, so the emitter never receives an error signal.
        // Callers tell them apart by the result type.
        ResultEmitter emitter = (ResultEmitter) this.target;
        // A null response counts as having no error. It still fails below when json is null, with
        // a null message.
        FacebookRequestError error = response != null ? response.getError() : null;
        if (error != null || json == null) {
            emitter.onSuccess(new ProfileResult.Failure(new FacebookException(error != null ? error.getErrorMessage() : null)));
            return;
        }
        try {
            // getString and getJSONObject throw when id, name or picture.data.url is missing,
            // which ends in Failure. Email is optional, and optString gives an empty string when
            // it is absent.
            String string = json.getString("id");
            emitter.onSuccess(new ProfileResult.Success(new FacebookProfile(json.getString("name"), json.getJSONObject("picture").getJSONObject("data").getString("url"), string, json.optString("email"))));
        } catch (Exception e) {
            // Any exception while reading the fields is wrapped in a FacebookException that keeps
            // the cause.
            emitter.onSuccess(new ProfileResult.Failure(new FacebookException(e.getMessage(), e)));
        }
    }

    @Override
    public final void a(NestedScrollView nestedScrollView) {
        ConsentRequestFragment consentRequestFragment = (ConsentRequestFragment) this.target;
        consentRequestFragment.updateScrollIndicators();
    }

    @Override
    public final boolean test(Object related) {
        return BannerAdLoaderPlugin.a((BannerAdLoaderPlugin) this.target, (AdFormat) related);
    }
}
