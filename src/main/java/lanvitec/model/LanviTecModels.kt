package lanvitec.model

/** The cross-promo config model is the `meltezo` one. */
typealias LanviTecConfig = meltezo.LanviTecConfig
typealias PlacementConfig = meltezo.PlacementConfig
