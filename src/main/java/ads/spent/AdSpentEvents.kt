package ads.spent

import app.analytics7.EventConsumer

/** Where the time spent in the app is reported (the ad analytics' events). */
internal class AdSpentEvents(private val analytics: EventConsumer)
