/*
 * Starts a MaxBannerView load each time the Single is subscribed, wiring the view's callbacks to
 * that subscriber. It attaches a RevenueListener for paid-revenue events and a LoadListener that
 * holds the emitter. It then registers a BannerDisposer so that disposal undoes the wiring. The
 * AtomicBoolean created for each subscription is shared by the LoadListener and the
 * BannerDisposer.
 */
package app.applovin;

import banner.request.AdLoadResult;
import banner.request.AdRequest;
import banner2.BannerPosition;
import app.ads.impression.ImpressionId;
import app.applovin.MaxBannerLoader.LoadListener;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLoader implements SingleOnSubscribe<AdLoadResult> {
    public final MaxBannerView maxBannerView;
    public final MaxBannerLoader loader;
    public final ImpressionId impressionId;
    public final long requestTime;
    public final AdRequest params;
    public final BannerPosition bannerPosition;

    public BannerLoader(MaxBannerView maxBannerView, MaxBannerLoader maxBannerLoader, ImpressionId impressionId, long j, AdRequest params, BannerPosition bannerPosition) {
        this.maxBannerView = maxBannerView;
        this.loader = maxBannerLoader;
        this.impressionId = impressionId;
        this.requestTime = j;
        this.params = params;
        this.bannerPosition = bannerPosition;
    }

    @Override
    public final void subscribe(SingleEmitter<AdLoadResult> emitter) {
        MaxBannerView maxBannerView = this.maxBannerView;
        MaxBannerLoader maxBannerLoader = this.loader;
        ImpressionId impressionId = this.impressionId;
        long j = this.requestTime;
        AdRequest params = this.params;
        BannerPosition bannerPosition = this.bannerPosition;
        Intrinsics.checkNotNullParameter(maxBannerView, "$maxBannerView");
        Intrinsics.checkNotNullParameter(maxBannerLoader, "this$0");
        Intrinsics.checkNotNullParameter(impressionId, "$impressionId");
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(bannerPosition, "$bannerPosition");
        // A fresh flag for each subscription starts true, so disposal detaches the listener unless
        // the flag has been cleared first.
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        maxBannerView.setRevenueListener(new RevenueListener(maxBannerLoader, impressionId, j));
        maxBannerView.setListener(new LoadListener(maxBannerLoader, impressionId, j, params, bannerPosition, maxBannerView, atomicBoolean, emitter));
        emitter.setCancellable(new BannerDisposer(atomicBoolean, maxBannerView));
        // Loading starts last, after both listeners and the cancellable are in place, so no load
        // callback can arrive before the emitter is reachable.
        maxBannerView.loadAd();
    }
}
