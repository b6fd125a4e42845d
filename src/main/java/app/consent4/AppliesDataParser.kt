/*
 * Converts an HTTP response into AppliesData by reading two integer headers, and closes the
 * response when done.
 */
package app.consent4

import okhttp3.Response

/**
 * Parses response to extract applies data
 */
internal class AppliesDataParser : Function1<Response, AppliesData> {
    override fun invoke(response: Response): AppliesData {
        return response.use {
            // Both headers are required. A missing one throws NullPointerException and a
            // non-numeric one throws NumberFormatException, which the map step passes on as Single
            // errors.
            val regionValue: Int? = it.header(APPLIES_HEADER)!!.toInt()
            // A code with no matching Region, for example 7, falls back to UNKNOWN, while 1 gives
            // EU.
            val region = Region.values().firstOrNull { region -> region.code == regionValue } ?: Region.UNKNOWN
            val gdprVersion = it.header(VENDOR_LIST_HEADER)!!.toInt()
            AppliesData(
                region = region,
                gdprVendorListVersion = gdprVersion
            )
        }
    }

    private companion object {
        const val APPLIES_HEADER: String = "X-Easy-Applies"
        const val VENDOR_LIST_HEADER: String = "X-Easy-Vendor-List-Version"
    }
}
