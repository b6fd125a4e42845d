/*
 * Tears down a pending interstitial load when its single is disposed: cancel clears the listener
 * proxy's delegate, then destroys the ad. It shares the flag, proxy and ad that the load task
 * created.
 */
package ads.interstitial;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

import runtime.Intrinsics;

public final class InterstitialDisposable implements functions.Cancellable {
	public final AtomicBoolean disposed;
	public final ListenerProxy listenerProxy;
	public final HyBidInterstitialAd interstitial;

	public InterstitialDisposable(AtomicBoolean atomicBoolean, ListenerProxy listenerProxy, HyBidInterstitialAd hyBidInterstitialAd) {
		this.disposed = atomicBoolean;
		this.listenerProxy = listenerProxy;
		this.interstitial = hyBidInterstitialAd;
	}

	@Override
	public final void cancel() {
		final AtomicBoolean atomicBoolean = this.disposed;
		final ListenerProxy listenerProxy = this.listenerProxy;
		final HyBidInterstitialAd hyBidInterstitialAd = this.interstitial;
		Intrinsics.checkNotNullParameter(atomicBoolean, "$dispose");
		Intrinsics.checkNotNullParameter(listenerProxy, "$listenerProxy");
		Intrinsics.checkNotNullParameter(hyBidInterstitialAd, "$interstitial");
		// Teardown happens only while the shared flag is still true; once the flag is false,
		// cancel leaves the ad and the proxy alone.
		if (atomicBoolean.get()) {
			listenerProxy.delegate = null;
			hyBidInterstitialAd.destroy();
		}
	}
}
