/*
 * Serves each AdSdkProvider getter by forwarding it to a wrapped provider, while also keeping a
 * reference to a network or max wrapper given at construction.
 */
package app.di3

import ads.callbacks.ActivityTracker
import adprovider.AdSdkProvider
import adprovider.AdSdkProviderDi
import app.analytics7.EventConsumer
import application.ApplicationTracker
import connection.ConnectionManager
import max.MaxWrapper
import network.NetworkWrapper
import session.SessionTracker
import util.Calendar

internal class DelegatingProvider : AdSdkProvider {
    // Only held as a reference; every call goes to the delegate.
    private val maxWrapper: Any
    /**
     * Receives every getter call; it is set once by either constructor and never replaced.
     */
    private val delegate: AdSdkProvider

    /**
     * Takes an AdSdkProviderDi as the delegate and stores the NetworkWrapper; the field type Any
     * lets it hold either wrapper kind.
     */
    constructor(wrapper: NetworkWrapper, providerDi: AdSdkProviderDi) {
        this.maxWrapper = wrapper
        this.delegate = providerDi
    }

    /**
     * Works like the other constructor, but takes the provider first and a MaxWrapper second.
     */
    constructor(providerDi: AdSdkProvider, maxWrapper: MaxWrapper) {
        this.maxWrapper = maxWrapper
        this.delegate = providerDi
    }

    override fun getApplicationTracker(): ApplicationTracker {
        return delegate.getApplicationTracker()
    }

    override fun getCalendar(): Calendar {
        return delegate.getCalendar()
    }

    override fun getConnectionManager(): ConnectionManager {
        return delegate.getConnectionManager()
    }

    override fun getActivityTracker(): ActivityTracker {
        return delegate.getActivityTracker()
    }

    override fun getAnalytics(): EventConsumer {
        return delegate.getAnalytics()
    }

    override fun getSessionTracker(): SessionTracker {
        return delegate.getSessionTracker()
    }
}
