package consent.screens

/** The consent screens' router, under the name that the consent activity's view model uses. */
internal typealias Navigator = ScreenRouterImpl
