/*
 * Implements AdsNavigator by passing a ScreenRouterImpl to the NavigatorRouter constructor.
 */
package navigation2

import consent.screens.ScreenRouterImpl
import navigation.NavigatorRouter

internal class AdsNavigatorImpl(navigator: ScreenRouterImpl) :
    NavigatorRouter<ScreenRouterImpl>(navigator), AdsNavigator
