/*
 * Watches SDK, session, region, app consent, GDPR and CCPA changes, waits for a one-second quiet
 * spell, then rebuilds a sync request and sends it when it differs from the previous one. The
 * constructor narrows its arguments to the interfaces kept in the fields. The whole pipeline is
 * wired in init, so watching starts as soon as an instance exists. Session events enter only
 * through SyncEnabledFilter. Sends run one after another through concatMapCompletable.
 */
package app.sync

import adtracking.AdConsentState
import consent4.TalviTiaTracker
import android.annotation.SuppressLint
import app.consent.ccpa.CcpaConsent
import app.consent.gdpr.GdprConsent
import consent.events.ConsentEventSender
import consentevents.ConsentEvents
import controller.ConsentApi
import app.consent2.ConsentController
import app.device2.DeviceInfoCompat as DeviceInfo2
import io.reactivex.Observable
import app.consent4.ConsentManager
import region.RegionProvider
import app.startup.AppServices
import session.SessionProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class AnalyticsReporter(
    settings: ShouldSyncSource,
    sessionState: TalviTiaTracker,
    regionProvider: ConsentManager,
    sdk: ConsentController,
    sessionTracker: SessionProvider,
    appServices: AppServices,
    identity: DeviceInfo2,
    sender: DefaultReportSink,
    gdprSender: ConsentEventSender
) {

    val settings: ShouldSyncSource = settings
    val sessionState: AdConsentState = sessionState
    val regionProvider: RegionProvider = regionProvider
    val sdk: ConsentApi = sdk
    val identity: DeviceInfo2 = identity
    val sender: ReportSink = sender
    val reporter: ConsentEvents = gdprSender

    /**
     * Looked up through sdk on every access rather than cached, as is tracker below.
     */
    val billing: CcpaConsent
        get() = sdk.ccpaConsent()

    val tracker: GdprConsent
        get() = sdk.gdprConsent()

    init {
        // skip(1) ignores the first emission so only later changes count, and distinctUntilChanged
        // drops repeated values.
        val controllerChanges = sdk.observeChanges().skip(1L).distinctUntilChanged()
            .doOnNext(LogBooleanAction).map(IgnoreBooleanAction)
        val sessionChanges = sessionTracker.observeSession().flatMap { it.asObservable() }
            .filter(SyncEnabledFilter(this)).map(IgnoreIntMapper)
        val talviTiaChanges = sessionState.stateObservable.skip(1L).distinctUntilChanged()
            .doOnNext(LogFlagAction).map(IgnoreFlagAction)
        val regionChanges = regionProvider.regionObservable.skip(1L).distinctUntilChanged()
            .doOnNext(LogConfigAction).map(IgnoreConfigAction)
        // startWith(Unit) makes map read the current state at subscription, and
        // distinctUntilChanged compares against that reading. skip(1) then drops that baseline, so
        // only a state that differs from it emits.
        val appConsentChanges = sdk.appConsent().observeState().startWith(Unit).map(SyncStateSelector(this))
            .distinctUntilChanged().skip(1L).doOnNext(LogSyncStateAction).map(IgnoreSyncStateAction)
        val gdprChanges = tracker.observeState().startWith(Unit).map(StateAndConfigSelector(this))
            .distinctUntilChanged().skip(1L).filter(HasStateAndConfigFilter).doOnNext(LogStatusAction).map(IgnoreStatusAction)
        val ccpaChanges = billing.observeState().startWith(Unit).map(StateSelector(this))
            .distinctUntilChanged().skip(1L).filter(StateNotUnknownFilter).doOnNext(LogStateAction).map(IgnoreStateAction)
        val consentChanges = Observable.merge(listOf(talviTiaChanges, regionChanges, appConsentChanges, gdprChanges, ccpaChanges))
            .doOnNext(LogUnitAction)
        // Debounced changes rebuild the request; only changed requests are sent
        val snapshots = Observable.merge(controllerChanges, sessionChanges, consentChanges)
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .map(SnapshotBuilder(this))
        // The comparator treats equal snapshots as unchanged only while shouldSync is false, so a
        // requested sync lets an identical snapshot through.
        val requests = snapshots.distinctUntilChanged(StateChangeComparator(this))
        requests.concatMapCompletable(SyncRequestSender(this, appServices)).subscribe({}, {})
    }

    companion object {
        /**
         * Formats epoch milliseconds in the default time zone with an offset such as +0200. A new
         * formatter is made per call because SimpleDateFormat holds mutable state.
         */
        @SuppressLint("SimpleDateFormat")
        @JvmStatic
        fun formatTimestamp(timestamp: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(timestamp)
    }
}
