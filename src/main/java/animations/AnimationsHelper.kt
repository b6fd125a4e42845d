package animations

import consent.animation.ConsentViewAnimator
import consent.animation.FadeInStartListener
import consent.animation.FadeOutEndListener
import consent.animation.HideViewAction
import consent.animation.ShowViewAction

// The consent activity's view animations, under the names that it uses.

/** Shows and hides the consent activity's splash and content views. */
internal typealias AnimationsHelper = ConsentViewAnimator

/** Runs its action when the hide animation ends. */
internal typealias HideAnimationListener = FadeOutEndListener

/** Hides the view (when the hide animation ends). */
internal typealias HideOnEnd = HideViewAction

/** Runs its action when the show animation starts. */
internal typealias ShowAnimationListener = FadeInStartListener

/** Shows the view (when the show animation starts). */
internal typealias ShowOnEnd = ShowViewAction
