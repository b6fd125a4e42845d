package ixnerio

import app.abtest.FunctionAdapter
import config.PromoSliderConfig

class ConfigSubscriber(private val owner: IxneRio) : (PromoSliderConfig) -> Unit {

    // Runs the current config through the composer and publishes the result
    override fun invoke(p1: PromoSliderConfig) {
        // Ignores p1 and composes from the subject's latest value instead.
        val current = hq.n_2.q(owner.configSubject.G() as PromoSliderConfig)
        val composed = owner.composer.a(current)
        vq.i_2(composed, FunctionAdapter(ConfigPublisher(owner), 18), oq.a_2.d, oq.a_2.c).x()
    }
}
