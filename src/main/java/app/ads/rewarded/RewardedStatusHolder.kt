package app.ads.rewarded

/** The rewarded ad\'s reward status; made by AdsSetup for the rewarded controller. The rewarded format is issue 10 (see the README). */
internal class RewardedStatusHolder
