/*
 * Binds a NativeAd into an AdMob NativeAdView. Each template view (icon, headline, body,
 * call-to-action button) is looked up by id, filled only if the layout has it, and then registered
 * on the NativeAdView. When the id is absent, the lookup gives null and null is registered.
 * Subclasses choose another layout through getLayoutResId and must call super.populateView so
 * these bindings still happen.
 */
package nativebanner

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.widget.AutoSizeableTextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.unity3d.player.R

open class NativeBannerIconTemplate {
    open fun getLayoutResId() = R.layout.easy_native_banner_icon_template

    @CallSuper
    open fun populateView(ad: NativeAd, view: NativeAdView) {
        val resources = view.context.resources
        // With no ad icon the view is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        val icon = view.findViewById<ImageView?>(R.id.easy_template_icon)?.apply {
            val adIcon = ad.icon
            if (adIcon == null) visibility = View.INVISIBLE
            else {
                setImageDrawable(adIcon.drawable)
                visibility = View.VISIBLE
            }
        }
        view.iconView = icon

        val primary = view.findViewById<TextView?>(R.id.easy_template_primary)?.apply {
            text = ad.headline
        }
        view.headlineView = primary

        val body = view.findViewById<TextView?>(R.id.easy_template_body)?.apply {
            text = ad.body
        }
        view.bodyView = body

        val cta = view.findViewById<Button?>(R.id.easy_template_cta)?.apply {
            text = ad.callToAction
            val minTextSize = resources.getDimensionPixelSize(R.dimen.easy_template_cta_minTextSize)
            val defTextSize = resources.getDimensionPixelSize(R.dimen.easy_template_cta_textSize)
            // API 27 and later autosize TextView text natively, while older versions use the
            // AppCompat AutoSizeableTextView interface, so a plain Button there gets no
            // autosizing. The text shrinks in 1 px steps from the default size down to the
            // minimum.
            if (Build.VERSION.SDK_INT >= 27) {
                setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize,
                    defTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            } else if (this is AutoSizeableTextView) {
                (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize,
                    defTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
        view.callToActionView = cta
    }
}
