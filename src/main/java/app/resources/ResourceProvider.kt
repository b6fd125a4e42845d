package app.resources

/** The resource provider under the name that the consent request pages use. */
typealias ResourceProvider = resources.ResourceProvider

typealias ResourceProviderImpl = resources.ResourceProviderImpl
