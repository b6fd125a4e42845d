package app.amazon

import app.amazon.type.AmazonAdType

/**
 * Amazon ad network configuration for MAX.
 */
interface AmazonMaxConfig {

    /**
     * Per-format flag, separate from the network-wide isEnabled in AmazonConfig.
     */
    val isEnabled: Boolean

    val slotUuid: String

    val adType: AmazonAdType
}
