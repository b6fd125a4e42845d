/*
 * Contract for building item lists from a vendor list source: features also take a cache and an
 * allowedAll flag, purposes the cache, groups only the source.
 */
package consent.melrano

import melrano.MelraNoCache
import vendors.VendorListSource

interface PurposeItemBuilder {

    fun buildFeatureItems(
        vendorListSource: VendorListSource,
        melraNoCache: MelraNoCache,
        allowedAll: Boolean
    ): ArrayList<Any>

    fun buildPurposeItems(
        vendorListSource: VendorListSource,
        melraNoCache: MelraNoCache
    ): ArrayList<Any>

    fun buildGroupItems(vendorListSource: VendorListSource): ArrayList<Any>

}
