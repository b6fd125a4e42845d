/*
 * Starts an InMobi banner load when subscribed, and reports through the given emitter. b builds an
 * InMobiBannerLoadListener from the stored request values, a shared loading flag and the emitter.
 * It then attaches the listener to the banner and calls load. The same flag and banner go into a
 * CancelCallback that is handed to the emitter.
 */
package ads.inmobi;

import ads.banner.BannerPostBidParams;
import banner2.BannerPosition;
import banner2.BannerView2;
import callbacks.CancelCallback;
import com.inmobi.ads.InMobiBanner;
import hq.w_2;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InMobiBannerSubscriber implements w_2 {
    public final InMobiBanner banner;
    public final InMobiBannerLoader host;
    public final BannerPostBidParams params;
    public final long loadDelay;
    public final double scale;
    public final long expiryMillis;
    public final BannerPosition adRequest;
    public final BannerView2 adConfig;

    public InMobiBannerSubscriber(InMobiBanner inMobiBanner, InMobiBannerLoader host, BannerPostBidParams params,
            long loadDelay, double scale, long expiryMillis, BannerPosition adRequest, BannerView2 adConfig){
        this.banner = inMobiBanner;
        this.host = host;
        this.params = params;
        this.loadDelay = loadDelay;
        this.scale = scale;
        this.expiryMillis = expiryMillis;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
    }

    @Override
    public final void b(wq.c_2.a_2 emitter) {
        InMobiBanner banner = this.banner;
        InMobiBannerLoader host = this.host;
        BannerPostBidParams params = this.params;
        long loadDelay = this.loadDelay;
        double scale = this.scale;
        long expiryMillis = this.expiryMillis;
        BannerPosition adRequest = this.adRequest;
        BannerView2 adConfig = this.adConfig;

        // Starts as true and is shared by the listener and the CancelCallback, so both see the
        // same load state.
        final AtomicBoolean loading = new AtomicBoolean(true);
        InMobiBannerLoadListener listener = new InMobiBannerLoadListener(
                host,
                params,
                loadDelay,
                scale,
                expiryMillis,
                adRequest,
                loading,
                banner,
                adConfig,
                emitter
        );
        // Registered before the listener is set and load is called, so the callback is in place
        // before any load result can arrive.
        emitter.c(new CancelCallback(loading, banner, 1));
        banner.setListener(listener);
        banner.load();
    }
}
