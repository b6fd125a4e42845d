package repository

/** The ad preferences' navigation, under the name that its view model factory uses. */
typealias AdPrefsContext = melrano.MelraNoContext
