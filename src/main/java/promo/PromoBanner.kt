package promo

/** The promo slider's banner, as the banner filters name it. */
typealias PromoBanner = model.Banner
