/*
 * Turns an old/new config pair into a Completable that runs CampaignDistanceTask with both
 * configs, then CampaignMatchTask with the new config, then logs the new config.
 */
package provider

import lanvitec.log.LanviTecLog
import io.reactivex.Completable
import meltezo.LanviTecConfig

internal class ConfigPairMapper(private val owner: LanviTecController) : Function1<Pair<LanviTecConfig, LanviTecConfig>, Completable> {
    override fun invoke(pair: Pair<LanviTecConfig, LanviTecConfig>): Completable {
        val old = pair.first
        val new = pair.second
        // The two doOnComplete steps run in order, and only if this action finishes without
        // throwing.
        return Completable.fromAction(CampaignDistanceTask(owner, old, new))
            .doOnComplete(CampaignMatchTask(owner, new))
            .doOnComplete { LanviTecLog.log(new.toString()) }
    }
}
