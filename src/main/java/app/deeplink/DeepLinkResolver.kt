package app.deeplink

import io.reactivex.Single

interface DeepLinkResolver {
    fun accepts(url: String, bannerType: String): Boolean
    /**
     * May return the input url unchanged when no rewrite applies.
     */
    fun resolve(url: String): Single<String>

    /** [accepts] and [resolve], in the call forms of the Unity plugin. */
    fun canHandle(url: String, bannerType: String): Boolean = accepts(url, bannerType)

    fun handle(url: String): Single<String> = resolve(url)

    /** The resolver for the links that no other one takes: the link as it is. */
    class FallbackChain : DeepLinkResolver by DeepLinkChain.PassThroughResolver()
}
