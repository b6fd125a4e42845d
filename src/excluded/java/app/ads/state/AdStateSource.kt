package app.ads.state

import app.ads.impression.ImpressionInfo
import app.impression.Impression
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import util.reactive.Option

interface AdStateSource {
    val states: Observable<ImpressionInfo>
    /**
     * May be null; the provider reads it through from its current source.
     */
    val impression: Impression?
    val impressionSubject: PublishSubject<Option<Impression>>
}
