/*
 * Predicate that keeps a banner only when its id is not empty.
 */
package ixnerio

import config.PromoBanner

object BannerIdExtractor : (PromoBanner) -> Boolean {

    override fun invoke(banner: PromoBanner) = banner.id.isNotEmpty()
}
