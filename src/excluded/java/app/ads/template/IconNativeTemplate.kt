/*
 * Binds a native ad's icon, headline, body and call-to-action into the views of the icon banner
 * layout and registers each found view with the NativeAdView as that asset's view. Each view is
 * looked up by id, so a layout lacking one leaves that asset slot null instead of failing.
 * Subclasses that swap the layout call this first and then bind their extra assets.
 */
package app.ads.template

import adapters.PurposeListAdapter
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.unity3d.player.R
import e3.b_2
import e3.i_2

/**
 * <p><b>Extends</b>: [PurposeListAdapter]
 * <ul>
 * <b>Containing Views:</b>
 *   <li>[easy_native_banner_icon_template.xml][R.layout.easy_native_banner_icon_template]
 *       <li>R.id.easy_template_icon: [NativeAdView.setIconView]
 *       <li>R.id.easy_template_primary: [NativeAdView.setHeadlineView]
 *       <li>R.id.easy_template_body: [NativeAdView.setBodyView]
 *       <li>R.id.easy_template_cta: [NativeAdView.setCallToActionView]
 *   </li>
 * </ul>
 */
open class IconNativeTemplate : PurposeListAdapter() {
    
    /** Returns  [R.layout.easy_native_banner_icon_template] */
    override val layoutId: Int
        get() = R.layout.easy_native_banner_icon_template
    
    /** Populates assets into the native ad layout with manual binding */
    @CallSuper
    override fun populateNativeAd(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView,
    ) {
        val resources: Resources = nativeAdView.context.resources
        
        // The found view, or null when the layout has no such id, becomes the icon slot; the also
        // block runs only for a found view.
        nativeAdView.iconView = nativeAdView.findViewById<ImageView>(
            R.id.easy_template_icon,
        )?.also { iconView ->
            val icon = nativeAd.icon
            if (icon == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the text beside it does
                // not shift when an ad has no icon.
                iconView.visibility = View.INVISIBLE
            } else {
                iconView.setImageDrawable(icon.drawable)
                iconView.visibility = View.VISIBLE
            }
        }
        nativeAdView.headlineView = nativeAdView.findViewById<TextView>(
            R.id.easy_template_primary,
        )?.also { it.text = nativeAd.headline }
        nativeAdView.bodyView = nativeAdView.findViewById<TextView>(
            R.id.easy_template_body,
        )?.also { it.text = nativeAd.body }
        nativeAdView.callToActionView = nativeAdView
            .findViewById<Button>(
                R.id.easy_template_cta,
            )
            ?.also {
                it.text = nativeAd.callToAction
                
                // Both bounds are read in whole pixels, which is why the sizing calls below pass
                // COMPLEX_UNIT_PX with a step of 1.
                val minTextSize = resources.getDimensionPixelSize(
                    R.dimen.easy_template_cta_minTextSize,
                )
                val maxTextSize = resources.getDimensionPixelSize(
                    R.dimen.easy_template_cta_textSize,
                )
                // From API 27 the bounds go to i_2.e_2.f; below it, only a button that is a b_2
                // gets them, and any other button keeps its fixed text size.
                if (Build.VERSION.SDK_INT >= 27) {
                    i_2.e_2.f(
                        it,
                        minTextSize,
                        maxTextSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX,
                    )
                } else if (it is b_2) {
                    (it as b_2).setAutoSizeTextTypeUniformWithConfiguration(
                        minTextSize,
                        maxTextSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX,
                    )
                }
            }
    }
}
