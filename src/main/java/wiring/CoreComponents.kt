/*
 * Creates six consent reporters, each wrapping one consent source, and an AllConsentReporter over
 * five of them. CoreModule reads the fields to build its parameter sets.
 */
package wiring

import app.consent.ccpa.CcpaConsentImpl
import app.consent3.ConsentStoreImpl
import app.consent4.ConsentManager
import consent.reporting.AllConsentReporter
import consent.reporting.AppliesReporter
import consent.reporting.CcpaConsentReporter
import consent.reporting.EasyConsentReporter
import consent.reporting.GdprConsentReporter
import consent.reporting.LimitAdReporter
import consent.reporting.RegionAndConsentReporter
import consent3.ConsentRepository
import consent4.TalviTiaTracker

/**
 * Core reporters wiring.
 */
internal class CoreComponents(
    talviTiaTracker: TalviTiaTracker,
    consentManager: ConsentManager,
    consentStore: ConsentStoreImpl,
    consentRepository: ConsentRepository,
    ccpaConsent: CcpaConsentImpl
) {

    internal val consentController = LimitAdReporter(talviTiaTracker)

    internal val networkMonitor = AppliesReporter(consentManager)
    /**
     * Not passed to the dispatcher; CoreModule hands it separately to ConsentEventTracker and to
     * one parameter set.
     */
    internal val syncScheduler = RegionAndConsentReporter(consentManager)
    internal val analyticsSender = EasyConsentReporter(consentStore)
    internal val adSettings = GdprConsentReporter(consentRepository)
    internal val mediaCache = CcpaConsentReporter(ccpaConsent)

    /**
     * Uses the five fields above, so it must stay after them, because property initializers run in
     * declaration order.
     */
    internal val dispatcher = AllConsentReporter(
        consentController, networkMonitor, analyticsSender, adSettings, mediaCache
    )
}
