package melrano

import navigation.Router


/**
 * Navigation of the ad-preferences screens (preferences, partners, purpose learn-more) as their view
 * models see it.
 */
interface MelraNoContext : Router {

    /** The navigation that the screens' actions take (details, partners, links, back). */
    val router: fd.MelraNoNavigator
}
