/*
 * Contract for anything that publishes impression states and the current impression, both as a
 * value and as a stream.
 */
package app.ads.state

import app.ads.impression.ImpressionInfo
import app.impression.Impression
import util.reactive.Option

internal interface AdStateSource {
    val states: qs.n_2<ImpressionInfo>
    val impression: Impression?
    val impressionSubject: st.d_2<Option<Impression>>
}
