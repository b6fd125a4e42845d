/*
 * Wraps a BannerViewLoader and a kind flag so that one of two static BannerViewLoader methods can
 * be scheduled as a Runnable: kind 0 calls u, and any other value calls c.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerViewLoader;

public final class BannerViewLoaderRunnable implements Runnable {

    public final int kind;
    public final BannerViewLoader loader;

    public BannerViewLoaderRunnable(final BannerViewLoader loader, final int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: BannerViewLoader.u(loader); break;
            default: BannerViewLoader.c(loader); break;
        }
    }
}
