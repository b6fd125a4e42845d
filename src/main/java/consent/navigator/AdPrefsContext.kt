package consent.navigator

/** The ad preferences' navigation, under the name that its view model uses. */
typealias AdPrefsContext = melrano.MelraNoContext
