package processobserver


/** The process time observer as a lifecycle observer. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class ProcessObserverAdapter(
    val observer: ProcessTimeObserver,
)
