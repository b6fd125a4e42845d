package app.webcontrol

/** Shows and hides the privacy settings page's web view, under the name that the page uses. */
internal typealias WebViewController = consent.animation.ConsentViewAnimator
