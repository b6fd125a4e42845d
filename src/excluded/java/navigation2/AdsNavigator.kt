package navigation2

import navigation.Navigator

/**
 * Adds no members to Navigator; only a distinct type to bind.
 */
interface AdsNavigator : Navigator
