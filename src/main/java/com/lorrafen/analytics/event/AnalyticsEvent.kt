package com.lorrafen.analytics.event

/**
 * The event type as the consent and impression code names it; its builder is the event builder.
 */
interface AnalyticsEvent : Event {
    open class Builder(name: String) : Event.Builder(name)
}
