package app.deeplink

import adjustlink.AdjustLinkClient
import adjustlink.RedirectCall
import adjustlink.RedirectCallback
import android.content.Context
import hq.t_2
import okhttp3.Response

class AdjustDeepLinkResolver(context: Context) : DeepLinkResolver {

	private val adjustClient: AdjustLinkClient = AdjustLinkClient(context)

	/**
	 * Only cross-promo and pre-order banners with an app.adjust.com url are taken.
	 */
	override fun accepts(url: String, bannerType: String): Boolean =
		"app.adjust.com" in url && (bannerType == "cross-promo" || bannerType == "pre-order")

	override fun resolve(url: String): t_2<String> {
		val io = hr.a_2.c
		val response = wq.l_2(adjustClient.prepare().o(io).h(io), RedirectCall(adjustClient, url))
		val observed = wq.h_2(response, RedirectCallback(url))
		// only the redirect target is needed, so the body is released
		val closed = wq.j_2(observed) { result: Response -> if (result.body != null) result.close() }
		// The Location header is the resolved link; a response without one gives back the original
		// url.
		val location = wq.s_2(closed) { result: Response -> result.header("Location", url) ?: url }
		return location.i(url)
	}
}
