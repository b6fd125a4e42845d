package app.consent4

import io.reactivex.Single

/**
 * Waits for a fetch in progress before continuing
 */
internal class InitialFetchTrigger(
    private val manager: ConsentManager
) : Function1<Unit, Single<Unit>> {
    override fun invoke(unit: Unit): Single<Unit> {
        // An idle guard passes Unit straight through; a running fetch defers to
        // fetchGuard.subject.
        return if (manager.fetchGuard.flag.get()) {
            manager.fetchGuard.subject.firstOrError()
        } else {
            Single.just(unit)
        }
    }
}
