package app.deeplink

import hq.t_2

interface DeepLinkResolver {
    fun accepts(url: String, bannerType: String): Boolean
    /**
     * May return the input url unchanged when no rewrite applies.
     */
    fun resolve(url: String): t_2<String>
}
