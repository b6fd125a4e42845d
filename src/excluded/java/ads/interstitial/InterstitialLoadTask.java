/*
 * Starts one interstitial ad load inside a single. Subscribe builds the ad with a listener proxy,
 * points the proxy at a listener that receives the emitter, registers a disposable holding the
 * same flag, proxy and ad, and only then calls load. The flag starts true and is shared by the
 * listener and the disposable, so disposal tears the ad down for as long as that flag stays true.
 */
package ads.interstitial;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

import interstitial.InterstitialDalvaVelParams;
import operators.CreateSingle;
import reactive.OnSubscribe;
import runtime.Intrinsics;

public final class InterstitialLoadTask implements OnSubscribe {
	public final InterstitialDalvaVelParams params;
	public final ClickListener host;
	public final String zoneId;
	public final double price;
	public final long timeoutMillis;

	public InterstitialLoadTask(InterstitialDalvaVelParams interstitialDalvaVelParams, ClickListener hyBidAdManager, String zoneId, double price, long timeoutMillis) {
		this.params = interstitialDalvaVelParams;
		this.host = hyBidAdManager;
		this.zoneId = zoneId;
		this.price = price;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public final void subscribe(CreateSingle.Emitter emitter) {
		final InterstitialDalvaVelParams interstitialDalvaVelParams = this.params;
		final ClickListener hyBidAdManager = this.host;
		final String zoneId = this.zoneId;
		final double price = this.price;
		final long timeoutMillis = this.timeoutMillis;
		Intrinsics.checkNotNullParameter(interstitialDalvaVelParams, "$params");
		Intrinsics.checkNotNullParameter(hyBidAdManager, "this$0");
		Intrinsics.checkNotNullParameter(zoneId, "$zoneId");
		final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
		final ListenerProxy listenerProxy = new ListenerProxy();
		// The ad is given the proxy rather than the listener because the listener needs the ad
		// itself as an argument; the proxy's delegate is filled in on the next steps, before load
		// runs.
		final HyBidInterstitialAd hyBidInterstitialAd = new HyBidInterstitialAd(interstitialDalvaVelParams.activity, hyBidAdManager.appToken, zoneId, listenerProxy);
		hyBidInterstitialAd.setMediation(false);
		listenerProxy.delegate = new InterstitialAdListener(hyBidAdManager, interstitialDalvaVelParams, price, timeoutMillis, zoneId, hyBidInterstitialAd, listenerProxy, atomicBoolean, emitter);
		// Registering the cancellable before load means a disposal at any point during loading
		// reaches the ad.
		emitter.setCancellable(new InterstitialDisposable(atomicBoolean, listenerProxy, hyBidInterstitialAd));
		hyBidInterstitialAd.load();
	}
}
