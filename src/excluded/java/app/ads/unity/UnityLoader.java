/*
 * Starts a Unity Ads load for one placement whenever b is called. The load reports to a
 * UnityLoadListener built from the stored factor, timeout, owner and params, the caller's callback
 * and the same placement.
 */
package app.ads.unity;

import com.unity3d.ads.UnityAds;

import hq.w_2;

import interstitial.InterstitialDalvaVelParams;

public final class UnityLoader implements w_2 {

    public final String placement;
    public final UnityOwner owner;
    public final InterstitialDalvaVelParams params;

    public final double factor;
    public final long timeout;

    public UnityLoader(
            String placement,
            UnityOwner owner,
            InterstitialDalvaVelParams params,
            double factor,
            long timeout
    ) {
        this.placement = placement;
        this.owner = owner;
        this.params = params;
        this.factor = factor;
        this.timeout = timeout;
    }

    @Override
    public final void b(wq.c_2.a_2 callback) {
        // The placement goes both to UnityAds.load and to the listener, so the listener's results
        // can refer to the placement that was loaded.
        UnityAds.load(
                placement,
                new UnityLoadListener(
                        factor,
                        timeout,
                        owner,
                        params,
                        callback,
                        placement
                )
        );
    }
}
