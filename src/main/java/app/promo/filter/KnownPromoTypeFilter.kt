/*
 * Accepts a banner only if its type exactly matches one of the seven listed strings; the
 * comparison is case-sensitive.
 */
package app.promo.filter

import promo.PromoBanner

internal class KnownPromoTypeFilter : BannerFilter {

    private val knownTypes = setOf(
        "subscription",
        "cross-promo",
        "pre-order",
        "feature",
        "free-pack",
        "social-media-promo",
        "social-media-bonus"
    )

    override fun accept(banner: PromoBanner): Boolean {
        return banner.type in knownTypes
    }
}
