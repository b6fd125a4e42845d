package processobserver


/** Follows the process's lifecycle for the process time. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class ProcessTimeObserver(
    val tracker: processtime.ProcessTimeTracker,
)
