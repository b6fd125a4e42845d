package gamedatarules


/** The placements that may show an interstitial from the first level attempt on. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class GameDataSessionRule(
    val placements: Set<String>,
    val gameDataController: levels.LevelCounter,
    val sessionTracker: session.SessionProvider,
)
