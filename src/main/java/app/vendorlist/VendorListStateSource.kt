package app.vendorlist

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The vendor list that the GDPR consent state follows: the stored list's version and language, the
 * list itself (downloaded first when the stored one is out of date), and a signal for each new list.
 */
internal interface VendorListStateSource {
    val version: Int
    val language: String

    fun hasVendorList(): Boolean

    fun fetchVendorList(): Single<VendorList>

    fun getUpdates(): PublishSubject<Unit>
}
