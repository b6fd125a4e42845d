/*
 * Wraps a ServicesSource and answers each of its five getters by calling the same getter on the
 * wrapped services, so callers receive the wrapped source's objects. The private constructor is
 * reached only through the two public constructors, which fix kind and store the component beside
 * the services.
 */
package app.services2

import admanager.interstitial.AdManagerConfigWrapper
import ads.component.NetworkComponent
import ads.impression.MediationAnalyticsParams
import ads.interstitial.HyBidComponent
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.dependencies.AdDependencies
import app.lazy.TimeSource
import app.services.DefaultServicesSource
import app.services.ServicesSource

// Hands every service request on to [services]; [kind] tells which component it was created for.
public class DelegatingServices private constructor(
    public val kind: Int,
    public val component: NetworkComponent,
    public val services: ServicesSource
) : ServicesSource {
    /**
     * A HyBidComponent yields kind 1, which takes the else branch in every getter.
     */
    public constructor(component: HyBidComponent, services: DefaultServicesSource) : this(1, component, services)
    /**
     * An AdManagerConfigWrapper yields kind 0.
     */
    public constructor(component: AdManagerConfigWrapper, services: DefaultServicesSource) : this(0, component, services)

    /**
     * Both branches make the same call, so the result does not depend on kind; the four getters
     * below behave the same way.
     */
    override fun getAds(): AdDependencies = when (kind) {
        0 -> services.getAds()
        else -> services.getAds()
    }
    override fun getBilling(): TimeSource = when (kind) {
        0 -> services.getBilling()
        else -> services.getBilling()
    }
    override fun getNetwork(): ConsentEventLogger = when (kind) {
        0 -> services.getNetwork()
        else -> services.getNetwork()
    }
    override fun getTracker(): MediationAnalyticsParams = when (kind) {
        0 -> services.getTracker()
        else -> services.getTracker()
    }
    override fun getStore(): EventConsumer = when (kind) {
        0 -> services.getStore()
        else -> services.getStore()
    }
}
