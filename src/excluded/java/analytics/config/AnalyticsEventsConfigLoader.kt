/*
 * Loads the analytics events configuration from the config API, maps it, and keeps the latest
 * result in a behavior subject that both properties read. The constructor subscribes on the IO
 * scheduler and then blocks the calling thread for up to one second waiting for a first value. If
 * no value arrives, it stores the defaults the mapper builds from null, so a value is present once
 * construction returns.
 */
package analytics.config

import com.lorrafen.analytics.events.config.AnalyticsEventsConfigDeserializer
import config.ConfigApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import mapper.AnalyticsEventsConfigMapper
import java.util.concurrent.TimeUnit

internal class AnalyticsEventsConfigLoader(
    configApi: ConfigApi
) {

    private val configSubject: BehaviorSubject<AnalyticsEventsConfig> = BehaviorSubject.create()

    val observeConfig: Observable<AnalyticsEventsConfig>
        get() = configSubject
            .distinctUntilChanged()

    /**
     * After init the subject always holds a value, so requireNotNull does not throw here.
     */
    val currentConfig: AnalyticsEventsConfig
        get() = requireNotNull(
            configSubject.value
        )

    init {
        val mapper = AnalyticsEventsConfigMapper()

        val config: Observable<AnalyticsEventsConfig> = configApi
            .observe(AnalyticsEventsConfig::class.java, AnalyticsEventsConfigDeserializer())
            .map(mapper::map)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // On failure the stream ends with the last stored config, or with the mapper's
                // null defaults if nothing was stored yet.
                configSubject.value ?: AnalyticsEventsConfigMapper().map(null)
            }
            .publish()
            .refCount()

        // Every item, including the first, is published here.
        config
            .subscribe { synchronized(configSubject) { configSubject.onNext(it) } }

        // Wait up to a second for the first config, falling back to the defaults
        configSubject
            .take(1)
            .ignoreElements()
            .timeout(1, TimeUnit.SECONDS)
            .onErrorComplete()
            .blockingAwait()
        // The lock is the same one the subscriber holds, so a real config cannot slip in between
        // the hasValue check and the default being pushed.
        synchronized(configSubject) {
            if (!configSubject.hasValue()) {
                configSubject.onNext(AnalyticsEventsConfigMapper().map(null))
            }
        }
    }
}
