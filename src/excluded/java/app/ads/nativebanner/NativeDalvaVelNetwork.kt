package app.ads.nativebanner

import com.lorrafen.ads.AdNetwork
import app.admob.AdmobConfigContract
import app.admob.AdmobInitializer
import app.adapters.DalvaVelAdapter
import app.brivitra.DalvaVelConfig
import ads.auction.AuctionNetwork

public class NativeDalvaVelNetwork(
    admob: AdmobInitializer
) : DalvaVelAdapter(admob) {

    override val adNetwork: AdNetwork = AdNetwork.ADMOB_NATIVE_DALVAVEL

    /**
     * Both configs read the same dalvaVel section. sdk must implement AdmobConfigContract, or the
     * cast throws.
     */
    override fun getAdMobConfig(): DalvaVelConfig =
        (sdk as AdmobConfigContract).getConfig().dalvaVel

    override fun getConfig(): AuctionNetwork =
        (sdk as AdmobConfigContract).getConfig().dalvaVel

}
