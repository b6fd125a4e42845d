package app.deeplink

import hq.t_2
import tracking.LinkTracker

class DeepLinkChain(
	val handler: LinkTracker,
	val resolvers: List<DeepLinkResolver>
) {

	/**
	 * Accepts every url and banner type and returns it unchanged.
	 */
	class PassThroughResolver : DeepLinkResolver {
		override fun accepts(url: String, bannerType: String): Boolean = true
		override fun resolve(url: String): t_2<String> = t_2.g(url)
	}
}
