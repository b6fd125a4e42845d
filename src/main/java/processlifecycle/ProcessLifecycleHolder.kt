package processlifecycle


/** Holds the process lifecycle observer for the rewarded format. AdsSetup makes it for the rewarded controller's dependencies. */
internal class ProcessLifecycleHolder(
    val observer: processobserver.ProcessObserverAdapter,
)
