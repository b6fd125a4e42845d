/*
 * Passes one event builder to the five consent reporters so that each adds its own field. setOf
 * keeps insertion order, so limit_ad is added first and the CCPA state last.
 */
package consent.reporting

import app.event.Event2
import callbacks.ResultListener

internal class AllConsentReporter(
    private val limitAdReporter: LimitAdReporter,
    private val appliesReporter: AppliesReporter,
    private val easyReporter: EasyConsentReporter,
    private val gdprReporter: GdprConsentReporter,
    private val ccpaReporter: CcpaConsentReporter
) : ResultListener {

    private val reporters: Set<ResultListener> = setOf(
        limitAdReporter,
        appliesReporter,
        easyReporter,
        gdprReporter,
        ccpaReporter
    )

    override fun onResult(builder: Event2.EventBuilder) {
        reporters.forEach { it.onResult(builder) }
    }
}
