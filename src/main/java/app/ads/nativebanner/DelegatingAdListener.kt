/*
 * Forwards click and impression callbacks to the current delegate listener; while delegate is null
 * they are dropped.
 */
package app.ads.nativebanner

import com.google.android.gms.ads.AdListener

internal open class DelegatingAdListener : AdListener() {

    var delegate: AdListener? = null

    override fun onAdClicked() {
        delegate?.onAdClicked()
    }

    override fun onAdImpression() {
        delegate?.onAdImpression()
    }

}
