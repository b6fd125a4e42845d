package processtime


/** The time the app's process has run. AdsSetup makes it for the rewarded controller's dependencies. */
internal class ProcessTimeTracker(
    val processState: process.ProcessState,
    val calendar: app.lazy.TimeSource,
    val sessionTracker: session.SessionProvider,
)
