package processlifecycle


/** Holds the process lifecycle observer for the rewarded format. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class ProcessLifecycleHolder(
    val observer: processobserver.ProcessObserverAdapter,
)
