package controllerlog


/** A format controller's log. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class AdControllerLogger(
    val log: app.logging.LogRedirector,
)
