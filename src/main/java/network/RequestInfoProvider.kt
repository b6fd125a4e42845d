package network

/** The params that a config request carries (the config service's name for them). */
typealias RequestInfoProvider = app.network2.ParamsProvider
