/*
 * Maps a banner state to sizeHelper calls: 2 calls onShowing, 1 calls onLoaded, and any other
 * state does nothing.
 */
package app.banner2

internal class BannerVisibilityHandler(private val banner: AbstractBannerAd) : (Int) -> Unit {

    override fun invoke(newState: Int) {
        when (newState) {
            2 -> banner.sizeHelper.onShowing()
            1 -> banner.sizeHelper.onLoaded()
        }
    }

}
