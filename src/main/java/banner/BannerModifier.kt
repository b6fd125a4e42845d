/*
 * One banner transformation: takes a Banner and returns the Banner to continue with.
 */
package banner

import model.Banner

interface BannerModifier {

    fun apply(banner: Banner): Banner

}
