/*
 * Pushes each config into the owner's configSubject as its latest value.
 */
package ixnerio

import config.PromoSliderConfig

internal class ConfigPublisher(private val owner: IxneRio) : (PromoSliderConfig) -> Unit {

    override fun invoke(config: PromoSliderConfig) = owner.configSubject.onNext(config)
}
