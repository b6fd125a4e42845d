/*
 * Immutable record of one impression's identifiers that writes itself into events. onResult adds
 * four values whose keys start with the format's label. For a label L the keys are L_impressionId,
 * L_provider, L_networkName and L_creativeId. The nullable fields are passed as they are.
 */
package ads.impression

import app.ads.AdFormat2
import app.ads.AuctionType
import app.event.Event2.EventBuilder
import com.lorrafen.ads.AdNetwork

data class AdImpressionData2(
    override val type: AdFormat2,
    override val impressionId: String,
    override val provider: AuctionType? = null,
    override val network: AdNetwork? = null,
    override val creativeId: String? = null
) : AdImpressionInfo {

    override fun onResult(event: EventBuilder) {
        event.addValue(impressionId, "${type.label}_impressionId")
        event.addValue(provider, "${type.label}_provider")
        event.addValue(network, "${type.label}_networkName")
        event.addValue(creativeId, "${type.label}_creativeId")
    }

    override fun toString(): String =
        "AdControllerLoadStateInfoImpl(" +
                "type=$type, " +
                "impressionId=$impressionId, " +
                "provider=$provider, " +
                "network=$network, " +
                "creativeId=$creativeId)"
}
