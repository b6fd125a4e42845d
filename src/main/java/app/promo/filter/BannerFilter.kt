/*
 * Single-method predicate that accepts or rejects a promo banner.
 */
package app.promo.filter

import promo.PromoBanner

internal interface BannerFilter {

    fun accept(banner: PromoBanner): Boolean
}
