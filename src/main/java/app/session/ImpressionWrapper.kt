package app.session

/** An ad format's controller, as the session events read the impression it shows. */
typealias ImpressionWrapper = adinfo.AdControllerInfoProvider
