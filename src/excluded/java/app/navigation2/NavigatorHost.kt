package app.navigation2

import app.gdpr.navigation.ConsentNavigatorImpl
import xg.MelraNoRouter

/**
 * Passes the consent navigator straight to MelraNoRouter and adds no behaviour.
 */
class NavigatorHost(navigator: ConsentNavigatorImpl) : MelraNoRouter(navigator)
