/*
 * Keeps the tracker and requester used for campaign calls and adds the ID delivered by the
 * constructor's Single to URLs as a gps_adid query parameter.
 */
package privatra

import android.annotation.SuppressLint
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import network.HttpRequester
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import io.reactivex.Single

internal class CampaignUrlBuilder {
    @SuppressLint("CheckResult")
    constructor(@NonNull t: LanviTecTracker, @NonNull d: Single<String>, @NonNull s: HttpRequester) {
        this.tracker = t
        this.settings = s
        // The ID arrives asynchronously, so adId stays null until the Single emits; errors are
        // swallowed.
        d.subscribe(AdIdCapture(this), {})
    }
    @NonNull val tracker: LanviTecListener
    @NonNull val settings: HttpRequester
    @Nullable var adId: String? = null
    fun addAdId(@NonNull s: String) : String? {
        // Input that does not parse as a URL yields null instead of an exception.
        val url = s.toHttpUrlOrNull() ?: return null
        return url.newBuilder().addQueryParameter("gps_adid", this.adId).build().toString()
    }
}
