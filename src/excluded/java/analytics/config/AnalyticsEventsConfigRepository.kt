/*
 * Loads the analytics events config from a remote source, maps it, and caches it in a
 * BehaviorSubject. The constructor blocks the calling thread for up to one second, so a config is
 * present before getConfig is called. That config is either the remote one or the default built
 * from map(null).
 */
package analytics.config

import com.lorrafen.analytics.events.config.AnalyticsEventsConfigDeserializer

import app.lanvitec.ConfigSource

import eventsconfigmapper.AnalyticsEventsMapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

internal class AnalyticsEventsConfigRepository(
    configApi: ConfigSource
) {

    private val configSubject: BehaviorSubject<AnalyticsEventsConfig> = BehaviorSubject.create()

    init {
        // Load remote config, map and cache result
        val mapper = AnalyticsEventsMapper()
        val configObservable = configApi
            .loadConfigAs(AnalyticsEventsConfig::class.java, AnalyticsEventsConfigDeserializer())
            .map(mapper::map)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // On a load failure, the cached config is kept if there is one; otherwise the
                // default is used.
                configSubject.value ?: AnalyticsEventsMapper().map(null)
            }
            .share()

        configObservable
            .take(1)
            .subscribe(configSubject::onNext)

        // Wait up to a second for the config, fall back to the default one
        configSubject.onNext(
            configObservable
                .timeout(1L, TimeUnit.SECONDS)
                .onErrorReturnItem(AnalyticsEventsMapper().map(null))
                .blockingFirst()
        )
    }

    /**
     * requireNotNull cannot fail after construction, because init always pushes a value.
     */
    fun getConfig(): AnalyticsEventsConfig = requireNotNull(configSubject.value)

    fun getConfigState(): Observable<AnalyticsEventsConfig> = configSubject.hide()
}
