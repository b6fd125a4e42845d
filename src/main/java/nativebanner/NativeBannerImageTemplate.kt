/*
 * Extends the icon template with a MediaView whose constraint ratio follows the aspect ratio of
 * the ad's media.
 */
package nativebanner

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt
import com.unity3d.player.R

class NativeBannerImageTemplate : NativeBannerIconTemplate() {
    override fun getLayoutResId(): Int {
        return R.layout.easy_native_banner_image_template
    }

    override fun populateView(ad: NativeAd, view: NativeAdView) {
        super.populateView(ad, view)

        val media = view.findViewById<MediaView?>(R.id.easy_template_media_view)?.apply {
            val mediaContent = ad.mediaContent
            if (mediaContent == null) visibility = View.INVISIBLE
            else {
                // The ratio is scaled to integers so it fits the "W:H" string. For example, 1.5
                // becomes "1500:1000", and the 16/9 fallback gives 1778:1000.
                val ratio = ad.mediaContent?.aspectRatio ?: (16 / 9F)
                val ratioIndex = (1000 * ratio).roundToInt()

                // The cast requires the MediaView's parent to be a ConstraintLayout and throws
                // otherwise. Assigning layoutParams back applies the changed ratio.
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "$ratioIndex:1000"
                layoutParams = params

                setMediaContent(mediaContent)
                visibility = View.VISIBLE
            }
        }
        view.mediaView = media
    }
}
