package app.consent4

import io.reactivex.Observable

/**
 * The region facts that the vendor list follows: the region and its changes, and the vendor list
 * version that the server last named (and its changes).
 */
internal interface ConsentInfoProvider {
    val region: Region
    val regionChanges: Observable<Region>

    fun observeConfig(): Observable<Int>

    fun getServerGdprVendorListVersion(): Int
}
