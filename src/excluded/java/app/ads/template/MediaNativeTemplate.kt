/*
 * Extends the icon template with a media view in the image banner layout. After the parent binds
 * icon, text and call-to-action, the media content is attached and the view's ConstraintLayout
 * ratio is set from the content's aspect ratio.
 */
package app.ads.template

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.unity3d.player.R
import formatting.TimeFormatter

/**
 * <p><b>Extends</b>: [IconNativeTemplate]
 * <ul>
 * <b>Containing Views:</b>
 *   <li>[easy_native_banner_image_template.xml][R.layout.easy_native_banner_image_template]
 *       <li>R.id.easy_template_media_view: [MediaView.setMediaContent]
 *   </li>
 * </ul>
 */
class MediaNativeTemplate : IconNativeTemplate() {
    
    /** Returns  [R.layout.easy_native_banner_image_template] */
    override val layoutId: Int
        get() = R.layout.easy_native_banner_image_template
    
    /** Populates assets into the native ad layout with manual binding */
    override fun populateNativeAd(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView,
    ) {
        super.populateNativeAd(nativeAd, nativeAdView)
        
        nativeAdView.mediaView = nativeAdView
            .findViewById<MediaView>(
                R.id.easy_template_media_view,
            )
            ?.also { mediaView ->
                val mediaContent = nativeAd.mediaContent
                if (mediaContent == null) {
                    mediaView.visibility = View.INVISIBLE
                } else {
                    // Scaling by 1000 keeps three decimals in an integer ratio string. For
                    // example, 16/9 ≈ 1.7778 gives 1777.8, then 1778 and "1778:1000".
                    val aspectRatio = (nativeAd.mediaContent?.aspectRatio ?: (16f / 9)) * 1000
                    val aspectRatioInt = TimeFormatter.roundToInt(aspectRatio)
                    mediaView.setLayoutAspectRatio(aspectRatioInt)
                    mediaView.setMediaContent(mediaContent)
                    mediaView.visibility = View.VISIBLE
                }
            }
    }
    
    private fun View.setLayoutAspectRatio(num: Int) {
        // The media view's parent must be a ConstraintLayout; other layout params make this cast
        // throw.
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "$num:1000"
        // Reassigning the params triggers a new layout so the changed ratio is applied.
        layoutParams = params
    }
}
