package store

/** The network client (HTTP client and network state) under the name that the billing module uses. */
typealias StoreApi = app.network2.NetworkClient
