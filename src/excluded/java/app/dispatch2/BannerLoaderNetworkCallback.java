/*
 * Forwards each connectivity change to a banner loader by passing the new connected flag and the
 * loader captured at construction to BannerViewLoader.r.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.network.NetworkStateMonitor;

public final class BannerLoaderNetworkCallback implements NetworkStateMonitor.Callback {
	public BannerLoaderNetworkCallback(BannerViewLoader loader) {
		this.loader = loader;
	}
	public final BannerViewLoader loader;
	
	@Override
	public final void onNetworkStateChanged(final boolean connected) {
		BannerViewLoader.r(connected, this.loader);
	}
}
