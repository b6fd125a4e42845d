/*
 * Value holder for DalvaVelConfig: an enabled flag plus its auction configuration.
 */
package brivitra

import dalvavel.config.AuctionConfig

internal data class BidMachineDalvaVelConfigImpl(
    override val isEnabled: Boolean,
    override val auctionConfig: AuctionConfig
) : DalvaVelConfig
