/*
 * Keeps a banner only when the owner's secondary filters accept it.
 */
package ixnerio

import config.PromoBanner

internal class SecondaryBannerMapper(private val owner: IxneRio) : (PromoBanner) -> Boolean {

    override fun invoke(banner: PromoBanner) = owner.secondaryProviders.accept(banner)
}
