package display

/** Shows and hides the in-app browser's web view, under the name that the browser uses. */
internal typealias WebViewController = consent.animation.ConsentViewAnimator
