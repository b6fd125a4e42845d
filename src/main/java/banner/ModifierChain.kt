/*
 * Feeds the banner through the modifiers in list order; an empty list returns the input unchanged.
 */
package banner

import model.Banner

class ModifierChain : BannerModifier {

    @JvmField
    val modifiers = ArrayList<BannerModifier>()

    override fun apply(banner: Banner): Banner {
        var b = banner
        for (modifier in modifiers) {
            b = modifier.apply(b)
        }
        return b
    }

}
