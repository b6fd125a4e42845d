/*
 * Gives the router for the ads screens its own Router type.
 */
package navigation2

import navigation.Router

interface AdsNavigator : Router
