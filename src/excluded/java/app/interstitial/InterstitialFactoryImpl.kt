/*
 * Creates LanviTec interstitials by asking the promo provider for an interstitial loader. It wraps
 * that loader with impression info stamped from the clock, tagged LANVITEC and set to zero
 * revenue.
 */
package app.interstitial

import app.ads.manager.AdType
import app.impression.ImpressionId
import app.impression.ImpressionInfo
import app.interstitial.di.LanviTecInterstitialDependencies
import app.promo.provider.PromoProvider
import app.time.Clock
import com.lorrafen.ads.AdNetwork
import iu.k_2

class InterstitialFactoryImpl(
    dependencies: LanviTecInterstitialDependencies
) : InterstitialFactory {

    private val clock: Clock = dependencies.clock
    private val adProvider: PromoProvider = dependencies.promoProvider

    override fun createInterstitial(
        impressionId: ImpressionId
    ): LanviTecInterstitial? {
        // With no promo interstitial available, this returns null and builds nothing.
        val loader = adProvider.findInterstitial() ?: return null
        val impressionInfo = ImpressionInfo(
            adType = AdType.INTERSTITIAL,
            impressionId = impressionId,
            revenue = 0.0,
            loadTimeMillis = clock.now(),
            timeoutMillis = clock.now(),
            network = AdNetwork.LANVITEC,
            creativeId = loader.creativeId
        )
        // The new interstitial registers its own callback on the loader while it is being
        // constructed.
        return LanviTecInterstitial(impressionInfo, k_2(), loader)
    }
}
