/*
 * Keeps a banner only when the owner's primary filters accept it.
 */
package ixnerio

import config.PromoBanner

internal class PrimaryBannerMapper(private val owner: IxneRio) : (PromoBanner) -> Boolean {

    override fun invoke(banner: PromoBanner) = owner.primaryProviders.accept(banner)
}
