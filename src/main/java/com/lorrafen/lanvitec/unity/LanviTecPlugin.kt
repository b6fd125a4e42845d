/*
 * Gives Unity three entry points that all go through one shared controller. Init merges the
 * manager's normal and rewarded event streams and forwards each code to the game as a state string
 * in a UnityMessage. The two show methods record a request, pick a rewarded or non-rewarded
 * campaign, and ask the manager to display it over the Unity activity.
 */
package com.lorrafen.lanvitec.unity

import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityReflection
import com.lorrafen.unity.UnitySchedulers

import app.lanvitec.LanviTecProviderImpl

import lanvitec.log.LanviTecLog

import io.reactivex.rxkotlin.subscribeBy

@UnityCallable
internal object LanviTecPlugin {

    @JvmStatic
    @UnityCallable
    fun LanviTecInit() {
        // Every call adds another subscription, so repeated init sends each event once per call.
        // Rewarded campaigns report on their own subject: the game hears both.
        controller.manager.eventSubject.mergeWith(controller.manager.rewardedEventSubject)
            .subscribeOn(UnitySchedulers.single())
            // event codes to the state names sent to Unity
            .map {
                when (it) {
                    101 -> "shown"
                    102 -> "closed"
                    103 -> "reward"
                    else -> "UNKNOWN"
                }
            }
            .subscribeBy(
                onError = {
                    LanviTecLog.error(it)
                },
                onNext = {
                    UnityMessage("ELanviTecCallbackChanged")
                        .put("state", it)
                        .send()
                }
            )
    }

    @JvmStatic
    @UnityCallable
    fun LanviTecShow(): Boolean {
        // Without a Unity activity this returns false before anything is tracked or selected.
        val activity = UnityReflection.getUnityActivity() ?: return false
        val manager = controller.manager
        // The request is tracked before selection, so it counts even when no campaign is
        // available.
        manager.campaignTracker.trackShowRequest(false)
        val campaign = manager.campaignStore.selectCampaign(false)
        // This is stored even when null, replacing any earlier current campaign.
        manager.currentCampaign = campaign
        return if (campaign != null) manager.show(activity, campaign) else false
    }

    @JvmStatic
    @UnityCallable
    fun LanviTecShowRewarded(): Boolean {
        val activity = UnityReflection.getUnityActivity() ?: return false
        val manager = controller.manager
        manager.campaignTracker.trackShowRequest(true)
        val campaign = manager.campaignStore.selectCampaign(true)
        manager.currentCampaign = campaign
        return if (campaign != null) manager.show(activity, campaign) else false
    }

    /**
     * This is initialised with the object, so it exists before any of the three functions runs.
     */
    private val controller = LanviTecProviderImpl.getInstance()

}
