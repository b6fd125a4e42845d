package app.lanvitec

/**
 * Returns null when no campaign can be picked; callers must check.
 */
interface LanviTecProvider {

    fun getAd(): LanviTecAd?

}
