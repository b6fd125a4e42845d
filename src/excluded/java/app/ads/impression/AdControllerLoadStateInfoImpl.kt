/*
 * Immutable load-state record that writes its fields into an analytics event.
 */
package app.ads.impression

import app.ads.manager.AdType
import app.ads.manager.BiddingType
import com.lorrafen.ads.AdNetwork
import com.lorrafen.analytics.event.Event

internal data class AdControllerLoadStateInfoImpl(
    override val type: AdType,
    override val impressionId: String,
    override val provider: BiddingType? = null,
    override val network: AdNetwork? = null,
    override val creativeId: String? = null
) : AdControllerLoadStateInfo {

    override fun addParams(builder: Event.Builder) {
        // Every key is prefixed with the type label, so several ad types can add parameters to one
        // event without clashing. For example, label "inter" yields "inter_impressionId".
        builder.putParam(impressionId, "${type.label}_impressionId")
        builder.putParam(provider, "${type.label}_provider")
        builder.putParam(network, "${type.label}_networkName")
        builder.putParam(creativeId, "${type.label}_creativeId")
    }
}
