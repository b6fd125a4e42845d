package crosspromotheme

/**
 * Colors of the cross-promo close countdown: a light ring, text and icon over a translucent dark disc,
 * readable over any campaign page.
 */
object CountdownColors {
    const val accent: Int = 0xFFFFFFFF.toInt()
    const val background: Int = 0x99000000.toInt()
}
