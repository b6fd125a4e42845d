package webscreen

/** The consent request pages' navigation, under the name that the fragment factory uses. */
internal typealias ConsentNavigator = WebScreenImpl
