/*
 * Implements ServiceProvider by forwarding each of its six getters to the wrapped delegate and
 * returning the delegate's result unchanged.
 */
package app.delegate

import f6.UserStore
import app.ads.impression.MediationParams
import app.ads.di.DependencyProvider
import n8.ServiceProvider
import rc.AnalyticsTracker
import wb.EventSender
import ek.SessionSource
import zk.Clock

/**
 * DelegatingServices is a wrapper over existing [ServiceProvider]
 * that delegates all calls to it.
 */
internal class DelegatingServices(
    private val eventSender: EventSender,
    private val delegate: ServiceProvider
) : ServiceProvider {

    /**
     * Each getter is a one-line pass-through, so whatever the delegate returns or throws reaches
     * the caller as is.
     */
    override fun getSessionStore(): DependencyProvider = delegate.getSessionStore()

    override fun getConfigStore(): Clock = delegate.getConfigStore()

    override fun getUserStore(): UserStore = delegate.getUserStore()

    override fun getTimerProvider(): MediationParams = delegate.getTimerProvider()

    override fun getRemoteConfig(): AnalyticsTracker = delegate.getRemoteConfig()

    override fun getExperimentStore(): SessionSource = delegate.getExperimentStore()
}
