package pellanor

/** Where the ad analytics read the session times from (the app callbacks tracker). */
typealias StabilityTracker = PellaNorListener
