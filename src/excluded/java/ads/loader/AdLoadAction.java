/*
 * Starts one banner load on the network picked by type and reports the outcome through the emitter
 * it is given. Each branch casts bidder to that network's loader, builds a view from the host's
 * context and creates an AtomicBoolean dispose flag that starts true. The same flag goes to the
 * network listener, which also receives the emitter, and to a cancel callback registered with the
 * emitter before the load begins; that callback destroys the view only while the flag is still
 * true. floor, params, startTime, adUnit and position reach the listener in every branch, and
 * floor also sets the BidMachine price floor.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.PriceFloorParams;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;

import iu.l_2;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pubnative.lite.sdk.models.AdSize;
import net.pubnative.lite.sdk.views.HyBidAdView;

import ads.admanager.AdLoadListener;
import ads.admanager.AdManagerLoader;

import ads.hybid.HyBidDisposeCallback;
import ads.hybid.HyBidListenerProxy;
import ads.hybid.HyBidLoadListener;
import ads.hybid.HyBidNetwork;

import ads.request.AdRequestFactory;

import app.ads.manager.BiddingType;
import app.banner.dalvavel.BannerDalvaVelParams;
import app.banner.dalvavel.BannerPostBidderBase;
import app.banner2.BannerHost;
import app.banner2.BannerPosition;
import app.monitor.DecimalUnitsKt;

import qs.w_2;

import util.EnvironmentUtils;

public final class AdLoadAction implements w_2 {
    // Selects the network: 0 = BidMachine, 1 = Ad Manager, other = HyBid.
    public final int type;
    public final BannerHost host;
    public final double floor;
    public final BannerPostBidderBase bidder;
    public final BannerDalvaVelParams params;
    public final long startTime;
    public final String adUnit;
    public final BannerPosition position;

    /**
     * type is stored as given, so the caller picks the branch of b; bidder must be the matching
     * loader class or the cast in b fails with ClassCastException.
     */
    public AdLoadAction(BannerHost host, BannerPostBidderBase bidder, String adUnit, BannerDalvaVelParams params, double floor, long startTime, BannerPosition position, int type) {
        this.type = type;
        this.host = host;
        this.bidder = bidder;
        this.adUnit = adUnit;
        this.params = params;
        this.floor = floor;
        this.startTime = startTime;
        this.position = position;
    }

    @Override
    public final void b(ft.c_2.a_2 emitter) {
        switch (type) {
            case 0:
                {
                    BannerHost host = this.host;
                    double floor = this.floor;
                    BidMachineBannerPostBidder bidder = (BidMachineBannerPostBidder) this.bidder;
                    BannerDalvaVelParams params = this.params;
                    long startTime = this.startTime;
                    String adUnit = this.adUnit;
                    BannerPosition position = this.position;
                    l_2.f(bidder, "this$0");
                    l_2.f(params, "$params");
                    l_2.f(adUnit, "$adUnit");
                    Context context = host.getContext();
                    // Tablets get a 728x90 banner and other devices a 320x50 banner; the HyBid
                    // branch uses the same rule.
                    BannerSize size = EnvironmentUtils.isTablet(context) ? BannerSize.Size_728x90 : BannerSize.Size_320x50;
                    BannerView view = new BannerView(context);
                    // Only this branch attaches the new view to host before loading; the other
                    // branches pass host to their listener instead.
                    host.addChild(view);
                    // The floor is converted with DecimalUnitsKt.scaleUp before it becomes the
                    // request's single price floor.
                    BannerRequest request = (BannerRequest) ((BannerRequest.Builder) new BannerRequest.Builder()
                            .setSize(size).setPriceFloorParams(new PriceFloorParams().addPriceFloor(DecimalUnitsKt.scaleUp(floor))))
                            .build();
                    // Starts true, so a cancel that comes while the flag is unchanged tears the
                    // view down.
                    AtomicBoolean dispose = new AtomicBoolean(true);
                    view.setListener(new BidMachineLoadListener(floor, bidder, params, startTime, adUnit, position, view, request, dispose, emitter));
                    // The cancel callback is registered before load is called, so cancelling the
                    // emitter during the load still reaches this view.
                    emitter.c(new DisposeCallback(dispose, view, 0));
                    view.load(request);
                    return;
                }
            case 1:
                {
                    BannerHost host = this.host;
                    AdManagerLoader bidder = (AdManagerLoader) this.bidder;
                    String adUnit = this.adUnit;
                    BannerDalvaVelParams params = this.params;
                    double floor = this.floor;
                    long startTime = this.startTime;
                    BannerPosition position = this.position;
                    l_2.f(bidder, "this$0");
                    l_2.f(adUnit, "$adUnit");
                    l_2.f(params, "$params");
                    Context context = host.getContext();
                    AdManagerAdView view = new AdManagerAdView(context);
                    // Sizes come from the bidder's provider for the DALVAVEL bidding type, not from
                    // the tablet check used by the other branches.
                    view.setAdSizes(bidder.sizeProvider.getAdSizes(context, BiddingType.DALVAVEL));
                    // adUnit names the Ad Manager ad unit here; the request itself comes from
                    // AdRequestFactory.
                    view.setAdUnitId(adUnit);
                    // ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    view.setDescendantFocusability(393216);
                    AtomicBoolean dispose = new AtomicBoolean(true);
                    view.setAdListener(new AdLoadListener(bidder, params, view, floor, startTime, adUnit, position, dispose, host, emitter));
                    emitter.c(new DisposeCallback(dispose, view, 1));
                    view.loadAd(AdRequestFactory.createRequest());
                    return;
                }
            default:
                {
                    BannerHost host = this.host;
                    HyBidNetwork bidder = (HyBidNetwork) this.bidder;
                    String adUnit = this.adUnit;
                    BannerDalvaVelParams params = this.params;
                    double floor = this.floor;
                    long startTime = this.startTime;
                    BannerPosition position = this.position;
                    l_2.f(bidder, "this$0");
                    // In this branch adUnit is used as the HyBid zone id and is loaded together
                    // with bidder.appToken.
                    l_2.f(adUnit, "$zoneId");
                    l_2.f(params, "$params");
                    Context context = host.getContext();
                    HyBidAdView view = new HyBidAdView(context,
                            EnvironmentUtils.isTablet(context) ? AdSize.SIZE_728x90 : AdSize.SIZE_320x50);
                    // Mediation and auto-show are both off, so a finished load does not put the ad
                    // on screen by itself.
                    view.setMediation(false);
                    view.setAutoShowOnLoad(false);
                    AtomicBoolean dispose = new AtomicBoolean(true);
                    // The proxy is built first and its delegate filled in afterwards because
                    // HyBidLoadListener takes the proxy itself as an argument; the same proxy is
                    // the listener given to load and is handed to HyBidDisposeCallback with the
                    // view and flag.
                    HyBidListenerProxy proxy = new HyBidListenerProxy();
                    proxy.delegate = new HyBidLoadListener(bidder, params, floor, startTime, adUnit, position, dispose, view, proxy, host, emitter);
                    emitter.c(new HyBidDisposeCallback(dispose, proxy, view));
                    view.load(bidder.appToken, adUnit, proxy);
                    return;
                }
        }
    }

    /**
     * Shorthand for the BidMachine path: type is fixed at 0 and the argument order differs from
     * the general constructor.
     */
    public AdLoadAction(BannerHost host, double floor, BidMachineBannerPostBidder bidder, BannerDalvaVelParams params, long startTime, String adUnit, BannerPosition position) {
        type = 0;
        this.host = host;
        this.floor = floor;
        this.bidder = bidder;
        this.params = params;
        this.startTime = startTime;
        this.adUnit = adUnit;
        this.position = position;
    }
}
