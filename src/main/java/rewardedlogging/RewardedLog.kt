package rewardedlogging

import app.logging.LogRedirector

/** Logger of the rewarded format. */
internal object RewardedLog : LogRedirector("EasyRewarded", "com.lorrafen.ads.rewarded")
