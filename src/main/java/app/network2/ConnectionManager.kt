package app.network2

/** The HTTP client and network state, as the consent requests name them. */
typealias ConnectionManager = HttpClientProvider
