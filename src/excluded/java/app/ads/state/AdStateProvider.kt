/*
 * Relays state and impression updates from a swappable AdStateSource. Consumers keep this
 * provider's own subjects, and setSource attaches the current source's streams to them. impression
 * is read live from the current source and is null before the first setSource.
 */
package app.ads.state

import app.ads.impression.ImpressionInfo
import app.impression.Impression
import util.reactive.Option

/**
 * Forwards the states and impressions of the current source.
 */
internal class AdStateProvider : AdStateSource {

    private val stateSubject = st.d_2<ImpressionInfo>()
    override val states: qs.n_2<ImpressionInfo>
        get() = stateSubject

    override val impressionSubject = st.d_2<Option<Impression>>()

    override val impression: Impression?
        get() = source?.impression

    private var source: AdStateSource? = null
    private val disposables = ss.a_2()

    /**
     * An equal source returns at once, so repeated calls attach nothing twice. disposables.d()
     * runs before the new source's streams are added.
     */
    fun setSource(source: AdStateSource) {
        if (this.source == source) return
        this.source = source

        disposables.d()

        source.states?.let { states ->
            disposables.b(states.A({ value -> stateSubject.b(value) }, xs.a_2.e, xs.a_2.c))
        }
        source.impressionSubject?.let { subject ->
            disposables.b(subject.A({ value -> impressionSubject.b(value) }, xs.a_2.e, xs.a_2.c))
        }
    }
}
