/*
 * Reports each AdMob load failure by handing emitter.b an AdResult.Failure that carries the
 * loader's adNetwork and the error's string form.
 */
package app.ads.nativebanner

import ads.adapter.AdResult
import banner2.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import hq.u_2

internal class LoadErrorListener(
    private val loader: NativeDalvaVelLoader,
    private val emitter: u_2<AdResult<BannerAd>>,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        emitter.b(AdResult.Failure(loader.adNetwork, error.toString()))
    }

}
