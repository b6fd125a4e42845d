/*
 * Starts one interstitial ad load for a stored placement. b bundles the bid price, placement id,
 * expiry, owner, request parameters and the caller's callback into an InterstitialListener, then
 * builds an interstitial from the request's context and placement id and calls load on it.
 */
package ads;

import android.content.Context;

import adrequest.AdRequestParams;

import com.inmobi.ads.InMobiInterstitial;

import iu.l_2;

import qs.w_2;

public final class InterstitialLoader implements w_2 {

    public final AdRequestParams params;
    public final long placementId;
    public final AdOwner owner;
    public final double price;
    public final long expiry;

    public InterstitialLoader(AdRequestParams params, long placementId, AdOwner owner, double price, long expiry) {
        this.params = params;
        this.placementId = placementId;
        this.owner = owner;
        this.price = price;
        this.expiry = expiry;
    }

    @Override
    public final void b(ft.c_2.a_2 callback) {
        l_2.f(params, "$params");
        l_2.f(owner, "this$0");
        InterstitialListener adListener =
                new InterstitialListener(price, placementId, expiry, owner, params, callback);

        Context ctx = this.params.context;
        long id = this.placementId;

        new InMobiInterstitial(ctx, id, adListener).load();
    }
}
