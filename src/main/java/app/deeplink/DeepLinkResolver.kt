package app.deeplink

import io.reactivex.Single

interface DeepLinkResolver {
    fun accepts(url: String, bannerType: String): Boolean
    /**
     * May return the input url unchanged when no rewrite applies.
     */
    fun resolve(url: String): Single<String>
}
