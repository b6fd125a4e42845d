package gamedatarules

import config.FormatConfig
import levels.LevelCounter

/**
 * The level attempts before the first interstitial ("game_data"): while the player has made fewer than [config]'s level
 * attempts (SetLevelAttempt; none needed when it gives 0), and at a placement outside its first placements (when it
 * names any), the first interstitial waits.
 */
internal class GameDataRule(
    var config: FormatConfig.GameData,
    val gameDataController: LevelCounter,
) {
    fun isLevelAttemptRequired(placement: String): Boolean =
        (config.levelAttempt > 0 && gameDataController.attempt < config.levelAttempt) ||
            (config.firstPlacements.isNotEmpty() && placement !in config.firstPlacements)

    fun update(config: FormatConfig.GameData) {
        this.config = config
    }
}
