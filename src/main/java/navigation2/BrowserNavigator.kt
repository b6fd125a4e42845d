package navigation2

/** The in-app browser's navigation, under the name that the fragment factory uses. */
internal typealias BrowserNavigator = AdsNavigatorImpl
