package config

/** The promo slider's config and banner, as the slider holder names them. */
typealias PromoSliderConfig = com.lorrafen.ixnerio.core.config.IxneRioConfig
typealias PromoBanner = model.Banner
