/*
 * Adapts a banner loader to two SDK callback shapes. As an Action1 it forwards a Throwable to one
 * of two loader handlers, BannerViewLoader.p for selector 0 and BannerViewLoader.b for any other.
 * As a NullableSupplier it returns BannerViewLoader.t for the same loader.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class LoaderErrorAction implements Action1, NullableSupplier {
	public LoaderErrorAction(BannerViewLoader loader, int type) {
		this.type = type;
		this.loader = loader;
	}
	public final int type;
	public final BannerViewLoader loader;
	
	@Override
	public final void invoke(Object arg) {
		switch (this.type) {
		case 0:
			BannerViewLoader.p(this.loader, (Throwable)arg);
			break;
		default:
			BannerViewLoader.b(this.loader, (Throwable)arg);
		}
	}
	
	@Override
	public final Object get() {
		return BannerViewLoader.t(this.loader);
	}
}
