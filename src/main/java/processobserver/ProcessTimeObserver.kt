package processobserver


/** Follows the process's lifecycle for the process time. AdsSetup makes it for the rewarded controller's dependencies. */
internal class ProcessTimeObserver(
    val tracker: processtime.ProcessTimeTracker,
)
