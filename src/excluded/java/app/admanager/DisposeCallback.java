/*
 * Cancellable that destroys an ad object when its reactive subscription is disposed, but only if a
 * shared dispose flag is still true at that moment. One class serves two ad types, chosen by
 * caseId: 0 means the target is an AdManagerAdView, and any other value means a MaxInterstitialAd.
 */
package app.admanager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.concurrent.atomic.AtomicBoolean;

import intrinsics.Intrinsics;
import rxfunctions.Cancellable;

public final class DisposeCallback implements Cancellable {
    public final int caseId;
    public final AtomicBoolean dispose;
    public final Object target;

    public DisposeCallback(AtomicBoolean atomicBoolean, Object obj, int i) {
        this.caseId = i;
        this.dispose = atomicBoolean;
        this.target = obj;
    }

    @Override // rxfunctions.Cancellable
    public final void cancel() {
        // The target is cast to the type for this case, so a caseId that does not match the stored
        // object fails with ClassCastException.
        switch (this.caseId) {
            case 0:
                AtomicBoolean atomicBoolean = this.dispose;
                AdManagerAdView adManagerAdView = (AdManagerAdView) this.target;
                Intrinsics.checkNotNullParameter(atomicBoolean, "$dispose");
                Intrinsics.checkNotNullParameter(adManagerAdView, "$adManagerView");
                // Whoever holds the same AtomicBoolean can set it false to keep the ad alive past
                // cancellation.
                if (atomicBoolean.get()) {
                    adManagerAdView.destroy();
                    return;
                }
                return;
            default:
                AtomicBoolean atomicBoolean2 = this.dispose;
                MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) this.target;
                Intrinsics.checkNotNullParameter(atomicBoolean2, "$dispose");
                Intrinsics.checkNotNullParameter(maxInterstitialAd, "$interstitial");
                if (atomicBoolean2.get()) {
                    maxInterstitialAd.destroy();
                    return;
                }
                return;
        }
    }
}
