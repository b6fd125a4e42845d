/*
 * Turns Adjust links on cross-promo and pre-order banners into their redirect target: the request
 * runs on the IO scheduler, the response body is closed, and the Location header is emitted.
 */
package app.deeplink

import adjustlink.AdjustLinkClient
import adjustlink.RedirectCall
import adjustlink.RedirectCallback
import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Response

class AdjustDeepLinkResolver(context: Context) : DeepLinkResolver {

	private val adjustClient: AdjustLinkClient = AdjustLinkClient(context)

	override fun accepts(url: String, bannerType: String): Boolean =
		"app.adjust.com" in url && (bannerType == "cross-promo" || bannerType == "pre-order")

	override fun resolve(url: String): Single<String> {
		val io = Schedulers.io()
		val response = adjustClient.prepare().subscribeOn(io).observeOn(io).flatMap(RedirectCall(adjustClient, url))
		val observed = response.doOnError(RedirectCallback(url))
		// only the redirect target is needed, so the body is released
		val closed = observed.doOnSuccess { result: Response -> if (result.body != null) result.close() }
		val location = closed.map { result: Response -> result.header("Location", url) ?: url }
		// Any failure, including the request itself, emits the input URL, and a missing Location
		// header gives the same result through the header default.
		return location.onErrorReturnItem(url)
	}
}
