/*
 * Binds a banner loader to an Action1. Selector 0 forwards an AdRequest argument to
 * BannerViewLoader.d, and any other selector forwards a Throwable argument to BannerViewLoader.h.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action1;

public final class LoaderRequestAction implements Action1 {
	public LoaderRequestAction(BannerViewLoader loader, int type) {
		this.type = type;
		this.loader = loader;
	}
	public final int type;
	public final BannerViewLoader loader;
	
	@Override
	public final void invoke(Object arg) {
		switch (this.type) {
		case 0:
			BannerViewLoader.d(this.loader, (AdRequest)arg);
			break;
		default:
			BannerViewLoader.h(this.loader, (Throwable)arg);
		}
	}
}
