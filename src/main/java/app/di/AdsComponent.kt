/*
 * Declares four accessors for the time source, the consent event logger, the aliased mediation
 * parameters and the event consumer.
 */
package app.di

import ads.impression.MediationAnalyticsParams as ConsentInformation
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.lazy.TimeSource

internal interface AdsComponent {
    fun timeSource(): TimeSource
    fun config(): ConsentEventLogger
    fun consent(): ConsentInformation
    fun analytics(): EventConsumer
}
