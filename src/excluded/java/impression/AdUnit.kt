/*
 * Bundles the state for one network and MaxAdFormat: the AdFormat2 derived from the format, a
 * DefaultTimeSource for each unit, and the shared GlobalEventTracker object.
 */
package impression

import app.ads.AdFormat2
import app.analytics7.GlobalEventTracker
import app.lazy.TimeSource
import app.util.toAdType
import com.applovin.mediation.MaxAdFormat
import com.lorrafen.ads.AdNetwork
import stacktrace.DefaultTimeSource

/**
 * Ad unit state for a network and ad format.
 */
public class AdUnit(
    public val network: AdNetwork,
    public val format: MaxAdFormat,
) {

    public val tracker: AdFormat2 = format.toAdType()
    public val eventLog: TimeSource = DefaultTimeSource()
    public val analytics: GlobalEventTracker = GlobalEventTracker

    /**
     * Starts at 0; as a var, it can be updated by any holder of the unit.
     */
    public var loadedAt: Long = 0

}
