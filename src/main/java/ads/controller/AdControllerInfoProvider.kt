package ads.controller

import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import io.reactivex.Observable
import util.reactive.Option

/** What a format's controller tells of its loads and impressions. */
interface AdControllerInfoProvider {

    /** Each load's progress: started, mediator, post-bid, ended. */
    fun asLoadInfoObservable(): Observable<AdImpressionInfo>

    /** The impression shown (Some) and its end (None). */
    fun asImpressionObservable(): Observable<Option<AdImpression>>

    /** The impression on screen now, if any. */
    fun getShowingImpressionData(): AdImpression?
}
