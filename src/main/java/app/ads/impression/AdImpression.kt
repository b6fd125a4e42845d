/*
 * Describes one shown ad: its id, format, serving network, placement, creative, timings and
 * revenue, reported as a ResultListener.
 */
package app.ads.impression

import app.ads.AdFormat2
import callbacks.ResultListener
import com.lorrafen.ads.AdNetwork

interface AdImpression : ResultListener {

    val id: ImpressionId

    val adType: AdFormat2

    val network: AdNetwork

    val networkPlacement: String?

    val creativeId: String?

    val loadTime: Long

    val duration: Long

    val revenue: Double

}
