/*
 * Read, override and observe operations on the consent region and the server vendor list version.
 */
package app.consent4

import io.reactivex.Single

interface RegionManager {
    val regionSource: RegionSource

    fun overrideRegion()

    fun getServerGdprVendorListVersion(): Int

    fun observeRegion(): Single<Region>

    val region: Region
}
