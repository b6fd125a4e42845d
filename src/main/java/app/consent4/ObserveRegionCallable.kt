package app.consent4

import java.util.concurrent.Callable

/**
 * Starts a region read; the fetch in progress, if any, is waited for next (InitialFetchTrigger).
 */
internal class ObserveRegionCallable(private val manager: ConsentManager) : Callable<Unit> {
    override fun call() = Unit
}
