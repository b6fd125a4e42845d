/*
 * Reads the stored region at the moment the chain reaches this step and ignores its Unit input.
 */
package app.consent4

import io.reactivex.Single

/**
 * Returns the current region
 */
internal class ServerVersionSupplier(
    private val manager: ConsentManager
) : Function1<Unit, Single<Region>> {
    override fun invoke(unit: Unit): Single<Region> {
        return Single.just(manager.regionPreference.get())
    }
}
