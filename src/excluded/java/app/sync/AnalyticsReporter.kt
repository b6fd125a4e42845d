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
import app.device2.DeviceInfo2
import app.consent4.ConsentManager
import region.RegionProvider
import app.startup.AppServices
import session.SessionProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Watches controller, session and consent changes and sends a sync request built from the current
 * state.
 */
class AnalyticsReporter(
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
    /**
     * Constructor arguments are used only through these interface types.
     */
    val sessionState: AdConsentState = sessionState
    val regionProvider: RegionProvider = regionProvider
    val sdk: ConsentApi = sdk
    val identity: DeviceInfo2 = identity
    val sender: ReportSink = sender
    val reporter: ConsentEvents = gdprSender

    /**
     * Both getters fetch from sdk on every access rather than storing the result.
     */
    val billing: CcpaConsent
        get() = sdk.ccpaConsent()

    val tracker: GdprConsent
        get() = sdk.gdprConsent()

    init {
        val emptyConsumer = oq.a_2.d
        val emptyAction = oq.a_2.c
        val controllerChanges = vq.a0(
            vq.i_2(sdk.observeChanges().v(1L).j(), ControllerChangeAction, emptyConsumer, emptyAction),
            ControllerChangeToUnit
        )
        val sessionChanges = vq.a0(
            vq.i_2(
                vq.n_2(sessionTracker.asObservable().l(SessionStateFlatMapper), SyncEnabledFilter(this)),
                IgnoreIntMapper,
                emptyConsumer,
                emptyAction
            ),
            IgnoreIntAction
        )
        val talviTiaChanges = vq.a0(
            vq.i_2(sessionState.stateObservable.v(1L).j(), TalviTiaChangeAction, emptyConsumer, emptyAction),
            TalviTiaChangeToUnit
        )
        val regionChanges = vq.a0(
            vq.i_2(regionProvider.regionObservable.v(1L).j(), RegionChangeAction, emptyConsumer, emptyAction),
            RegionChangeToUnit
        )
        val appConsentChanges = vq.a0(
            vq.i_2(
                vq.a0(sdk.appConsent().observeState().w(Unit), AppConsentSnapshot(this)).j().v(1L),
                AppConsentChangeAction,
                emptyConsumer,
                emptyAction
            ),
            AppConsentChangeToUnit
        )
        // GDPR and CCPA snapshots must pass their own filters before they trigger a rebuild.
        val gdprChanges = vq.a0(
            vq.i_2(
                vq.n_2(
                    vq.a0(tracker.observeState().w(Unit), GdprSnapshot(this)).j().v(1L),
                    GdprSnapshotFilter
                ),
                GdprChangeAction,
                emptyConsumer,
                emptyAction
            ),
            GdprChangeToUnit
        )
        val ccpaChanges = vq.a0(
            vq.i_2(
                vq.n_2(
                    vq.a0(billing.observeState().w(Unit), CcpaSnapshot(this)).j().v(1L),
                    CcpaSnapshotFilter
                ),
                CcpaChangeAction,
                emptyConsumer,
                emptyAction
            ),
            CcpaChangeToUnit
        )
        val consentChanges = vq.i_2(
            hq.n_2.o(
                listOf(talviTiaChanges, regionChanges, appConsentChanges, gdprChanges, ccpaChanges)
            ).l(oq.a_2.a),
            ConsentChangeAction,
            emptyConsumer,
            emptyAction
        )
        // Debounced changes rebuild the request; only changed requests are sent
        val snapshots = vq.a0(
            hq.n_2.n(arrayOf<hq.q<Unit>>(controllerChanges, sessionChanges, consentChanges))
                .m(oq.a_2.a, 3)
                .i(1000L, TimeUnit.MILLISECONDS),
            SnapshotBuilder(this)
        )
        // With StateChangeComparator, shouldSync forces an unchanged snapshot through.
        val requests = androidx.activity.l_2.w(vq.h_2(snapshots, StateChangeComparator(this)))
        // SyncRequestSender gets appServices along with this reporter.
        vq.r_2(requests, SyncRequestSender(this, appServices)).x()
    }

    companion object {
        /**
         * Locale.US keeps the digits ASCII; the output is local time with a numeric offset such as
         * +0000, and a new formatter per call avoids sharing SimpleDateFormat, which is not
         * thread-safe.
         */
        @SuppressLint("SimpleDateFormat")
        @JvmStatic
        fun formatTimestamp(timestamp: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(timestamp)
    }
}
