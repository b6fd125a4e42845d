package app.network

/** The HTTP client and network state, as the consent sync names them. */
typealias ConnectionManager = app.network2.HttpClientProvider
