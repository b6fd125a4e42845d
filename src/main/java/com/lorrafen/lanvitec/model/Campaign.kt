package com.lorrafen.lanvitec.model

/**
 * A cross-promo (LanviTec) campaign from the promo config, known by its promo id.
 */
interface Campaign {
    val id: String
}
