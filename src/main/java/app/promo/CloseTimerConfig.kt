package app.promo

/** The campaign's custom close timers, as the config mapper names them. */
typealias CloseTimerConfig = CloseTimerConfigDto
