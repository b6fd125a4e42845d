/*
 * Cancellable registered on the banner load Single. On disposal, if the shared dispose flag is
 * still true, it detaches the view's load listener and sets the view's claimed flag to false.
 */
package app.applovin;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Cancellable;
import kotlin.jvm.internal.Intrinsics;

public final class BannerDisposer implements Cancellable {
    public final MaxBannerView maxBannerView;
    public final AtomicBoolean dispose;

    public BannerDisposer(AtomicBoolean atomicBoolean, MaxBannerView maxBannerView) {
        this.maxBannerView = maxBannerView;
        this.dispose = atomicBoolean;
    }

    @Override
    public final void cancel() {
        AtomicBoolean atomicBoolean = this.dispose;
        MaxBannerView maxBannerView = this.maxBannerView;
        Intrinsics.checkNotNullParameter(atomicBoolean, "$dispose");
        Intrinsics.checkNotNullParameter(maxBannerView, "$maxBannerView");
        if (atomicBoolean.get()) {
            // Dropping the listener stops late load callbacks from reaching an emitter that is
            // already disposed.
            maxBannerView.setListener(null);
            maxBannerView.claimed.set(false);
        }
    }
}
