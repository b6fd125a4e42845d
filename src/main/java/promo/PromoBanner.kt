package promo

/**
 * A banner of the promo slider, with the fields the banner filters check: its id, its type
 * ("cross-promo", "feature"...), the package it promotes and the link it opens.
 */
class PromoBanner(
    val id: String,
    val type: String,
    val packageName: String,
    val deeplink: String,
)
