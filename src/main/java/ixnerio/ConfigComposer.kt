package ixnerio

import config.PromoSliderConfig
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/** Runs each slider config through the holder's filters and modifiers; a config whose banners fail is dropped. */
internal class ConfigComposer(private val owner: IxneRio) : FlowableTransformer<PromoSliderConfig, PromoSliderConfig> {

    override fun apply(upstream: Flowable<PromoSliderConfig>): Publisher<PromoSliderConfig> =
        upstream.map(IxneRio.ConfigTransformer(owner))
            .filter(SomeInstanceFilter)
            .map(SomeCast)
            .map { @Suppress("UNCHECKED_CAST") IxneRio.ConfigExtractor().invoke(it as Some<PromoSliderConfig>) }
}
