/*
 * Bridges the consent manager to Unity through static methods that read consent and privacy state,
 * log ePrivacy events, and open consent screens on the current top activity. Rx flows are
 * subscribed on the Unity single scheduler, and their events are forwarded to Unity as named
 * UnityMessages. HasConsent stays false until ConsentInit has subscribed and the status flow has
 * completed. A data deletion needs a round trip: the handler set by SubscribeOnDeleteUserData
 * stores a subject and messages Unity, and the deletion finishes only when Unity calls
 * DeleteUserDataFinished.
 */
package com.lorrafen.consent2.unity

import tracking.DefaultEventSender
import com.lorrafen.analytics.event.Event
import screen.ConsentActivityLauncher as ConsentActivity
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnitySchedulers
import consent.EasyPrivacyStyle
import consent.Region
import consent.RegionSource
import app.consent2.ConsentManager
import deletion.DeleteUserDataHandler
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import screen.ConsentScreen

@UnityCallable
@Suppress("unused")
object ConsentPlugin {
    private val consent: ConsentManager = ConsentManager.getInstance()
    /**
     * Holds the subject from the latest deleteUserData call and stays null until that handler
     * first runs.
     */
    private var deleteUserDataSubject: CompletableSubject? = null
    /**
     * This flag and the next let the matching subscribe method attach its subscription once,
     * however often Unity calls it.
     */
    private val consentChangesSubscribed: AtomicBoolean = AtomicBoolean(false)
    private val ePrivacySubscribed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set only in ConsentInit's statusFlow onComplete and never cleared in this object.
     */
    private var hasConsent: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    @UnityCallable
    fun ConsentInit() {
        with(consent) {
            stateFlow
                .subscribeOn(UnitySchedulers.single())
                .subscribeBy(onError = {
                    Logger.logSolution { "Consent: state flow error" }
                }, onNext = {
                    UnityMessage("EContactSupport").send()
                })

            // It is completion of statusFlow, not an emitted item, that sets hasConsent, so a flow
            // that only emits leaves HasConsent false.
            statusFlow
                .subscribeOn(UnitySchedulers.single())
                .subscribeBy(onError = {
                    Logger.logSolution { "Consent: status flow error" }
                }, onComplete = { hasConsent.set(true) })
        }
    }

    @JvmStatic
    @UnityCallable
    fun DeleteUserDataFinished() {
        // Does nothing when no deletion has been requested yet, and a subject that has already
        // completed ignores further completions.
        deleteUserDataSubject?.onComplete()
    }

    @JvmStatic
    @UnityCallable
    fun EPrivacyAccept() {
        val ePrivacy = consent.component.ePrivacyManager
        ePrivacy.reset()
        ePrivacy.eventLogger.onAccept()
    }

    @JvmStatic
    @UnityCallable
    fun EPrivacyImpression() {
        val ePrivacy = consent.component.ePrivacyManager
        ePrivacy.eventLogger.onImpression()
        // Stores the current config's version as the shown version, so the impression is tied to
        // that version.
        ePrivacy.settings.shownVersion().set(ePrivacy.configProvider.currentConfig().version)
    }

    @JvmStatic
    @UnityCallable
    fun EPrivacySeeMore() {
        with(consent) {
            component.ePrivacyManager.eventLogger.onSeeMore()
            // The screen opens only when there is a top activity that is not finishing; otherwise
            // the call does nothing. The Show methods below use the same guard.
            activityProvider.topActivity?.let { activity ->
                if (!activity.isFinishing) {
                    // Opens the same AD_PREFS screen as ShowPrivacyPreferences, but first logs a
                    // see-more event.
                    ConsentActivity.launch(activity, ConsentScreen.AD_PREFS)
                }
            }
        }
    }

    @JvmStatic
    @UnityCallable
    fun EPrivacySkip() {
        consent.component.ePrivacyManager.eventLogger.onSkip()
    }

    @JvmStatic
    @UnityCallable
    fun HasConsent(): Boolean {
        return hasConsent.get()
    }

    @JvmStatic
    @UnityCallable
    fun IsEPrivacyNeedToShow(): Int {
        // Reads the subject's latest pending change. A missing change or a missing style both give
        // UNDEFINED's code.
        val pendingEvent = consent.component.ePrivacyManager.pendingChangeSubject.value
        val dialogStyle = pendingEvent?.showPrivacyDialogStyle
        val showStyle = dialogStyle ?: EasyPrivacyStyle.UNDEFINED
        return showStyle.code
    }

    @JvmStatic
    @UnityCallable
    fun IsEuRegion(): Boolean {
        val regionProvider = consent.component.regionProvider
        // EU counts only if the region came from the server or the network is available now. For
        // example, EU from any other source while offline gives false.
        return regionProvider.region == Region.EU &&
            (regionProvider.regionSource == RegionSource.SERVER || consent.connectionManager.isNetworkAvailable())
    }

    @JvmStatic
    @UnityCallable
    fun SendEventWithConsentParams(eventName: String) {
        val event = Event.Builder(eventName)
        // The consent parameters go into the builder before build(), so the sent event carries
        // them.
        consent.dataSource.addConsentParams(event)
        event.build()
            .send(DefaultEventSender)
    }

    @JvmStatic
    @UnityCallable
    fun ShowPrivacyPolicy() {
        with(consent) {
            activityProvider.topActivity?.let { activity ->
                if (!activity.isFinishing) {
                    ConsentActivity.launch(activity, ConsentScreen.PRIVACY_POLICY)
                }
            }
        }
    }

    @JvmStatic
    @UnityCallable
    fun ShowPrivacyPreferences() {
        with(consent) {
            activityProvider.topActivity?.let { activity ->
                if (!activity.isFinishing) {
                    ConsentActivity.launch(activity, ConsentScreen.AD_PREFS)
                }
            }
        }
    }

    @JvmStatic
    @UnityCallable
    fun ShowPrivacySettings() {
        with(consent) {
            activityProvider.topActivity?.let { activity ->
                if (!activity.isFinishing) {
                    ConsentActivity.launch(activity, ConsentScreen.PRIVACY_SETTINGS)
                }
            }
        }
    }

    @JvmStatic
    @UnityCallable
    fun ShowTerms() {
        with(consent) {
            activityProvider.topActivity?.let { activity ->
                if (!activity.isFinishing) {
                    ConsentActivity.launch(activity, ConsentScreen.TERMS)
                }
            }
        }
    }

    @JvmStatic
    @UnityCallable
    fun SubscribeOnConsentChanges() {
        // Only the first call wins the compare-and-set and subscribes, and later calls return
        // without doing anything.
        if (consentChangesSubscribed.compareAndSet(false, true)) {
            consent.statusFlow
                .subscribeOn(UnitySchedulers.single())
                .subscribeBy(onError = {
                    Logger.logSolution { "Consent: status flow error" }
                }, onComplete = {
                    UnityMessage("EConsent").apply {
                        put("consent", true)
                    }.send()
                })
        }
    }

    @JvmStatic
    @UnityCallable
    fun SubscribeOnDeleteUserData() {
        // Replaces any handler set earlier, including one from a previous call of this method.
        consent.component.ePrivacyManager.deleteUserDataHandler =
            object : DeleteUserDataHandler {
                override fun deleteUserData(): Completable {
                    // Each deletion creates a fresh subject and overwrites deleteUserDataSubject,
                    // so DeleteUserDataFinished completes only the most recent deletion.
                    return CompletableSubject.create().also { completable ->
                        deleteUserDataSubject = completable
                        // Completed by Unity through DeleteUserDataFinished
                        Completable.fromAction { UnityMessage("EDeleteUserData").send() }
                            .subscribeOn(UnitySchedulers.single())
                            .subscribe()
                    }
                }
            }
    }

    @JvmStatic
    @UnityCallable
    fun SubscribeOnEPrivacyChange() {
        if (ePrivacySubscribed.compareAndSet(false, true)) {
            consent.component.ePrivacyManager.pendingChanges
                .subscribeOn(UnitySchedulers.single())
                .subscribeBy(onError = { Logger.logSolution { "Consent: privacy change error" } },
                    onNext = {
                        UnityMessage("EPrivacyPendingChange").apply {
                            // Each pending change is forwarded with its dialog style and
                            // frequency.
                            put("needToShow", it.showPrivacyDialogStyle)
                            put("frequency", it.frequency)
                        }.send()
                    })
        }
    }
}
