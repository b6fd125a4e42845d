package app.ads.consent

import consent.splash.AwaitingSplashFlow
import io.reactivex.functions.Action

/** Completes the splash's ads init flow once the ads module has initialized (kind 0, the one the splash makes). */
internal class AdsInitCallback(private val flow: AwaitingSplashFlow, private val kind: Int) : Action {
    override fun run() = flow.complete()
}
