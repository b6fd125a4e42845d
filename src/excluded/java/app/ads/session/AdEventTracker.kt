/*
 * Holds the analytics collaborators used for session handling, the shared event sink, and the
 * elapsed-realtime app-open time that is read when the app closes.
 */
package app.ads.session

import adconfig.AdConfigSource
import analyticsparams.AnalyticsParamsProvider
import appanalytics.AnalyticsSender
import eventsink.DefaultEventSender
import eventsink.EventSink

internal class AdEventTracker (
    val latInfoProvider: AnalyticsParamsProvider,
    val secondarySink: AnalyticsSender,
    val fallbackSink: AdConfigSource
) {

    val sink: EventSink = DefaultEventSender

    var openedAtMillis: Long = 0L
}
