package fallback

import app.vendorlist.VendorList
import io.reactivex.functions.Function
import util.reactive.None
import util.reactive.Option

/** A vendor list that can't be loaded is no vendor list. */
internal class VendorOptionFallback : Function<Throwable, Option<VendorList>> {
    override fun apply(error: Throwable): Option<VendorList> = None
}
