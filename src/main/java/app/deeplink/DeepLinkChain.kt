/*
 * Pairs the link tracker used when a link is opened with the resolver list, and supplies a
 * resolver that takes any URL and emits it as is.
 */
package app.deeplink

import io.reactivex.Single
import tracking.LinkTracker

class DeepLinkChain(
	val handler: LinkTracker,
	val resolvers: List<DeepLinkResolver>
) {
	/** [resolvers], as the Unity plugin names them. */
	val chains: List<DeepLinkResolver>
		get() = resolvers


	class PassThroughResolver : DeepLinkResolver {
		override fun accepts(url: String, bannerType: String): Boolean = true
		override fun resolve(url: String): Single<String> = Single.just(url)
	}
}
