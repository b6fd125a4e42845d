package slider

import config.PromoSliderConfig
import io.reactivex.Single
import ixnerio.ConfigPublisher
import ixnerio.IxneRio

/** Makes a composed slider config the holder's current one, and hands it on. */
internal class UpdateConfigAction(private val owner: IxneRio) : (PromoSliderConfig) -> Single<PromoSliderConfig> {
    override fun invoke(config: PromoSliderConfig): Single<PromoSliderConfig> =
        Single.fromCallable { ConfigPublisher(owner).invoke(config); config }
}
