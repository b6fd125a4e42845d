package gamedatarules


/** The level attempt from which interstitials may show. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class GameDataRule(
    val levelAttempt: Int,
    val gameDataController: levels.LevelCounter,
)
