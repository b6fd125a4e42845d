/*
 * Starts an InMobi interstitial load each time b runs with an emitter. The five constructor values
 * are copied into locals, and the params and owner are checked. They are then combined with the
 * emitter into an InterstitialAdListener, which a new InMobiInterstitial receives. The emitter is
 * passed only to that listener, so nothing here completes it directly.
 */
package app.ads2;

import com.inmobi.ads.InMobiInterstitial;

import app.ads.params.InterstitialParams;

import qs.w_2;

public final class InterstitialLoadAction implements w_2 {

    public final InterstitialParams params;
    public final long requestId;
    public final InterstitialOwner owner;
    public final double floorPrice;
    public final long expiry ;

    public InterstitialLoadAction(InterstitialParams params,
                                  long requestId,
                                  InterstitialOwner owner,
                                  double floorPrice,
                                  long expiry) {
        this.params = params;
        this.requestId = requestId;
        this.owner = owner;
        this.floorPrice = floorPrice;
        this.expiry = expiry;
    }

    @Override
    public final void b(ft.c_2.a_2 emitter) {
        InterstitialParams params = this.params;
        long requestId = this.requestId;
        InterstitialOwner owner = this.owner;
        double floorPrice = this.floorPrice;
        long expiry = this.expiry;

        iu.l_2.f(params, "$params");
        iu.l_2.f(owner, "this$0");

        // The listener takes floor price, request id and expiry in a different order from this
        // constructor, so keep the argument order when editing.
        InterstitialAdListener listener = new InterstitialAdListener(floorPrice,
                requestId,
                expiry,
                owner,
                params,
                emitter
        );

        // The placement id comes from the params. load() is called on the fresh instance at once,
        // and no reference to it is kept here.
        new InMobiInterstitial(params.placementId, requestId, listener).load();
    }
}
