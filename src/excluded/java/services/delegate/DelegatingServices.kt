/*
 * Implements Services by forwarding each of its five properties to delegate on every read. primary
 * is stored and exposed, but no member here reads it.
 */
package services.delegate

import adscore.AdsServices
import adsdeps.Services
import adsmodule.Ads
import analytics.Tracker
import clock.Clock
import identity.Identity
import app.ads.impression.MediationParams

class DelegatingServices(
    val primary: AdsServices,
    val delegate: Services,
) : Services {

    override val ads: Ads
        get() = delegate.ads

    override val clock: Clock
        get() = delegate.clock

    override val identity: Identity
        get() = delegate.identity

    override val mediationParams: MediationParams
        get() = delegate.mediationParams

    override val tracker: Tracker
        get() = delegate.tracker
}
