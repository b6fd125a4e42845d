package lanvitec

import network.RequestInfoProvider
import io.reactivex.Observable

/**
 * Manages [ConfigService] startup logic.
 */
internal interface LanviTecLifecycle {
    /**
     * Set provider used for config requests.
     */
    fun setProvider(provider: RequestInfoProvider)

    /**
     * Observe when A/B test parameters are applied.
     * Running requests are cancelled and config is requested again on such event.
     */
    fun observeAbApply(abApplyObservable: Observable<Unit>)
}
