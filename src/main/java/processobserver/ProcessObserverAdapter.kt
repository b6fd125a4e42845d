package processobserver


/** The process time observer as a lifecycle observer. AdsSetup makes it for the rewarded controller's dependencies. */
internal class ProcessObserverAdapter(
    val observer: ProcessTimeObserver,
)
