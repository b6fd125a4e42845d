/*
 * Runs one BidMachine post-bid banner load. Without a registered host and position it answers at
 * once with a Fail result. Otherwise it creates a BannerView, attaches a BidMachineLoadListener
 * that delivers the result, and registers a DisposeCallback. The listener and the DisposeCallback
 * share loadedFlag, so a cancelled load can still tear down the view, while a finished one keeps
 * it.
 */
package ads.loader

import app.banner.dalvavel.BannerDalvaVelParams
import app.banner.dalvavel.BannerPostBidderBase
import app.banner.slot.AdSlot
import app.banner2.BannerAd
import app.bidmachine.dalvavel.BidMachineDalvaVelDeps
import app.dalvavel.DalvaVelResult
import app.dalvavel.log.DalvaVelLog
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * BidMachine banner dalvavel provider.
 */
internal class BidMachineDalvaVelProvider(
    deps: BidMachineDalvaVelDeps
) : BannerPostBidderBase(
    deps.network as BidMachineNetwork,
    deps.settings
) {

    val slot: AdSlot = deps.adSlot

    override fun load(
        bid: Pair<Double, String>?,
        params: BannerDalvaVelParams,
        timeout: Long
    ): qs.t_2<DalvaVelResult<BannerAd>> {
        // Without a bid, the price falls back to 0.0 and the placement to an empty string. The
        // listener uses this price when BidMachine reports no auction price.
        val price = bid?.first ?: 0.0
        val placement = bid?.second ?: ""
        DalvaVelLog.d("[BidMachine] Loading banner.")
        // Copied to a local so the null check and the later use of context see the same host.
        val host = this.host
        val position = host?.position
        return if (host == null || position == null) {
            qs.t_2.g(DalvaVelResult.Fail(adNetwork, placement, "Not registered."))
        } else {
            ft.c_2<DalvaVelResult<BannerAd>> { emitter ->
                val loadedFlag = AtomicBoolean(true)
                val bannerView = BannerView(host.context)
                val request = BannerRequest.Builder().build()
                // The listener receives the view, the request and the shared flag so it can wrap
                // them into a BidMachineBannerAd.
                bannerView.setListener(
                    BidMachineLoadListener(
                        price,
                        this,
                        params,
                        timeout,
                        placement,
                        position,
                        bannerView,
                        request,
                        loadedFlag,
                        emitter
                    )
                )
                // Cancelling before the result tears the view down, while the flag is still true.
                emitter.c(DisposeCallback(loadedFlag, bannerView, 0))
                // Loading starts only after the listener and the dispose callback are in place, so
                // no callback comes too early.
                bannerView.load(request)
            }
        }
    }
}
