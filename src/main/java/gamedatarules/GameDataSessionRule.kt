package gamedatarules

import levels.LevelCounter
import session.SessionProvider

/**
 * The user actions between interstitials ("action_delay"): after an interstitial ([reset]), the next waits until the
 * game has reported [threshold] user actions (TrackUserAction).
 */
internal class GameDataSessionRule(
    var threshold: Int,
    val gameDataController: LevelCounter,
    val sessionTracker: SessionProvider,
) {
    /** The user actions counted when the last interstitial showed; null before the first. */
    private var countAtShow: Int? = null

    fun isActive(): Boolean {
        val mark = countAtShow ?: return false
        return gameDataController.count - mark < threshold
    }

    fun reset() {
        countAtShow = gameDataController.count
    }

    fun update(threshold: Int) {
        this.threshold = threshold
    }
}
