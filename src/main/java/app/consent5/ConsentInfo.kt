package app.consent5

import app.event.Event2
import consent.reporting.AllConsentReporter

/** Writes the consent params into [builder] (the accept events of the consent request pages). */
internal fun AllConsentReporter.putConsentInfo(builder: Event2.EventBuilder) = onResult(builder)
