/*
 * Immutable MAX slot setting holding the enabled flag, slot UUID and ad type.
 */
package app.amazon

import app.amazon.type.AmazonAdType

data class AmazonMaxConfigImpl(
    override val isEnabled: Boolean,
    override val slotUuid: String,
    override val adType: AmazonAdType
) : AmazonMaxConfig
