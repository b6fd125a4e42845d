package model

/**
 * A banner of the promo slider, as the config's `promo_slider.banners` give it: the filters check its type, the app it
 * promotes and its link (action); the modifiers localise its texts, cache its image and date free packs.
 */
class Banner(
    var id: String,
    var type: String,
    var tag: String,
    var imageUrl: String,
    var description: String,
    var title: String,
    var subtitle: String,
    var action: String,
    var packageName: String,
    var titleColor: String,
    var marginEnd: Int,
    var subtitleColor: String,
    var buttonColor: String,
    var buttonTextColor: String,
    var buttonAlign: String
) {
    /** The banner's link, as the deep link filter names it. */
    val deeplink: String
        get() = action
}
