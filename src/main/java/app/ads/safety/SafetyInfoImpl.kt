/*
 * Immutable impression record that fills an event builder, letting the impression id add its own
 * values before the format, network, creative and source keys.
 */
package app.ads.safety

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.event.Event2
import com.lorrafen.ads.AdNetwork

internal data class SafetyInfoImpl(
    override val id: ImpressionId,
    override val adType: AdFormat2,
    override val creativeId: String?,
    override val adSource: String?,
    override val adNetwork: AdNetwork
) : SafetyInfo {

    override fun onResult(builder: Event2.EventBuilder) {
        id.onResult(builder)
        builder.addValue(adType, "type")
        builder.addValue(adNetwork, "networkName")
        // Nullable values are passed to addValue unchanged.
        builder.addValue(creativeId, "creativeId")
        builder.addValue(adSource, "ad_source")
    }
}
