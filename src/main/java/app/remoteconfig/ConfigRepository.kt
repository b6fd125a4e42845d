package app.remoteconfig

/** The config request that the load handlers work for. */
internal typealias ConfigRepository = app.config3.ConfigInitRequest
