/*
 * Accepts a banner only if every filter in the list accepts it, stopping at the first rejection;
 * an empty list accepts all banners.
 */
package app.promo.filter

import promo.PromoBanner

internal class CompositeBannerFilter : BannerFilter {

    val filters = mutableListOf<BannerFilter>()

    override fun accept(banner: PromoBanner): Boolean {
        return filters.all {
            it.accept(banner)
        }
    }
}
