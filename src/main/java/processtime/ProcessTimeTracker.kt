package processtime


/** The time the app's process has run. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class ProcessTimeTracker(
    val processState: process.ProcessState,
    val calendar: app.lazy.TimeSource,
    val sessionTracker: session.SessionProvider,
)
