/*
 * Starts an InMobi interstitial load each time b is called, using the bid parameters, owner and
 * tuning values this loader was built with. b wraps the caller's callback in an
 * InterstitialLoadListener, which receives the result of the load.
 */
package app.ads.interstitial2;

import com.inmobi.ads.InMobiInterstitial;

import hq.w_2;

import rewarded.RewardedPostBidParams;

public final class InterstitialLoader implements w_2 {

    public final RewardedPostBidParams params;

    public final long timeout;
    public final InterstitialOwner owner;
    public final double factor;
    public final long interval;

    public InterstitialLoader(
            RewardedPostBidParams params,
            long timeout,
            InterstitialOwner owner,
            double factor,
            long interval
    ) {
        this.params = params;
        this.timeout = timeout;
        this.owner = owner;
        this.factor = factor;
        this.interval = interval;
    }

    @Override
    public final void b(wq.c_2.a_2 callback) {
        InterstitialLoadListener loadListener = new InterstitialLoadListener(
                factor,
                timeout,
                interval,
                owner,
                params,
                callback
        );
        // The interstitial is built on params.activity with timeout as its long argument and
        // loaded at once, so each call to b starts a separate load.
        new InMobiInterstitial(
                params.activity,
                timeout,
                loadListener
        ).load();
    }
}
