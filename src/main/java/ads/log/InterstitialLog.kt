package ads.log

/** The interstitial format's logger, under the name that the interstitial controller logs by. */
internal typealias InterstitialLog = interstitiallogging.InterstitialLog
