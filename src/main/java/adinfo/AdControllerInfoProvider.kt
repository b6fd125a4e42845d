package adinfo

import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import io.reactivex.Observable
import util.reactive.Option

/**
 * What an ad format's controller tells about its ads: the impression that is shown now, the impressions as they are
 * shown (none once the ad is gone) and the load events.
 */
interface AdControllerInfoProvider {

    fun getLoadedImpression(): AdImpression?

    fun getImpressionStream(): Observable<Option<AdImpression>>

    fun getAdEvents(): Observable<AdImpressionInfo>

    /** [getLoadedImpression], under the name that the session events read. */
    val impressionData: AdImpression?
        get() = getLoadedImpression()
}
