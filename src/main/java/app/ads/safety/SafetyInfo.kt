/*
 * Identifies an ad impression by id, format, network and optional creative and source; as a
 * ResultListener it can report them.
 */
package app.ads.safety

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import callbacks.ResultListener
import com.lorrafen.ads.AdNetwork

internal interface SafetyInfo : ResultListener {
    val id: ImpressionId

    val adType: AdFormat2

    val creativeId: String?

    val adSource: String?

    val adNetwork: AdNetwork
}
