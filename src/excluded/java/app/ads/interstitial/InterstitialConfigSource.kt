/*
 * Supplies the interstitial post-bid settings from the InMobi wrapper's config; the wrapper must
 * be an InMobiWrapperImpl, or the cast throws ClassCastException.
 */
package app.ads.interstitial

import app.mediation.InMobiDalvaVelConfig
import app.inmobiwrapper.InMobiWrapper
import app.inmobiwrapper.InMobiWrapperImpl
import app.postbidconfig.DalvaVelConfigSource

class InterstitialConfigSource(
    wrapper: InMobiWrapper
) : DalvaVelConfigSource(wrapper) {

    override fun getDalvaVelConfig(): InMobiDalvaVelConfig {
        return (wrapper as InMobiWrapperImpl).getConfig().dalvaVelInterstitialConfig
    }
}
