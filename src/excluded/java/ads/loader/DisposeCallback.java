/*
 * Cancel hook that AdLoadAction registers with its emitter to release a banner view whose load is
 * abandoned. It acts only while the shared dispose flag is still true, so once that flag is false
 * the view is left as it is.
 */
package ads.loader;

import android.view.ViewGroup;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdView;
import io.bidmachine.banner.BannerView;

import iu.l_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ui.WebViewUtils;

public final class DisposeCallback implements vs.d_2 {
    // 0 = BidMachine banner, other = Ad Manager view.
    public final int type;
    public final AtomicBoolean dispose;
    public final ViewGroup view;

    public DisposeCallback(AtomicBoolean dispose, ViewGroup view, int type) {
        this.type = type;
        this.dispose = dispose;
        this.view = view;
    }

    @Override
    public final void cancel() {
        switch (type) {
            case 0:
                {
                    AtomicBoolean dispose = this.dispose;
                    AdView bannerView = (BannerView) this.view;
                    l_2.f(dispose, "$dispose");
                    l_2.f(bannerView, "$bannerView");
                    // For BidMachine the listener is cleared before destroy, and the view is then
                    // passed to WebViewUtils.release with true.
                    if (dispose.get()) {
                        bannerView.setListener(null);
                        bannerView.destroy();
                        WebViewUtils.release(bannerView, true);
                    }
                    return;
                }
            default:
                {
                    AtomicBoolean dispose = this.dispose;
                    BaseAdView adManagerView = (AdManagerAdView) this.view;
                    l_2.f(dispose, "$dispose");
                    l_2.f(adManagerView, "$adManagerView");
                    // The Ad Manager view is only destroyed; it gets no listener reset and no
                    // WebViewUtils.release call.
                    if (dispose.get()) {
                        adManagerView.destroy();
                    }
                    return;
                }
        }
    }
}
