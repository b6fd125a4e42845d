/*
 * Replaces a banner with the result of the owner's modifier chain.
 */
package ixnerio

import config.PromoBanner

internal class TertiaryBannerMapper(private val owner: IxneRio) : (PromoBanner) -> PromoBanner {

    override fun invoke(banner: PromoBanner) = owner.trackers.apply(banner)
}
