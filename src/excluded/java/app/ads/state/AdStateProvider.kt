package app.ads.state

import app.ads.impression.ImpressionInfo
import app.impression.Impression
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import util.reactive.Option

/**
 * Forwards the states and impressions of the current source.
 */
internal class AdStateProvider : AdStateSource {

    private val stateSubject = PublishSubject.create<ImpressionInfo>()
    override val states: Observable<ImpressionInfo>
        get() = stateSubject

    override val impressionSubject = PublishSubject.create<Option<Impression>>()

    override val impression: Impression?
        get() = source?.impression

    private var source: AdStateSource? = null
    private val disposables = CompositeDisposable()

    /**
     * Passing the source that is already set returns early, so nothing is wired twice.
     */
    fun setSource(source: AdStateSource) {
        if (this.source == source) return
        // Stored first, so impression reads the new source even before its streams are forwarded.
        this.source = source

        disposables.clear()

        // States and impressions of the new source are re-emitted on this provider's own subjects.
        source.states?.let { states ->
            disposables.add(states.subscribe { value -> stateSubject.onNext(value) })
        }
        source.impressionSubject?.let { subject ->
            disposables.add(subject.subscribe { value -> impressionSubject.onNext(value) })
        }
    }
}
