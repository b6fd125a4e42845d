/*
 * Abstracts fetching the raw vendor list response for a language.
 */
package app.vendorlist

import io.reactivex.Single
import okhttp3.Response

internal interface VendorListLoader {

    fun load(language: String): Single<Response>

}
