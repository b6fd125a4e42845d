/*
 * Merges two streams once, at construction. The first carries session states equal to 101, taken
 * from whichever session is current. The second carries prepare-config updates. Every item of
 * either kind goes to ConfigStreamUpdater with this coordinator as owner.
 */
package app.analytics3

import app.logging.Logger
import app.prepareconfig.PrepareConfigManager
import app.prepareconfig.PrepareConfigManagerImpl
import app.session.SessionTracker
import app.sessionsource.SessionSource
import app.sessionsourceimpl.SessionSourceImpl
import app.storage.PrepareStateRepository
import app.storage.PrepareStateStore
import io.reactivex.Observable

class ConfigStreamCoordinator(
    config: PrepareConfigManagerImpl,
    sessionSource: SessionTracker,
    storage: PrepareStateRepository,
    sessionSourceRef: SessionSourceImpl,
    val logger: Logger
) {

    val config: PrepareConfigManager = config
    val storage: PrepareStateStore = storage
    val sessionSourceRef: SessionSource = sessionSourceRef

    init {
        // switchMap follows only the latest session; the merged stream mixes Int and PrepareConfig
        // items.
        Observable.merge(
            sessionSource.asObservable()
                .switchMap(SessionStateMapper)
                .filter(ActiveStateFilter)
                .doOnNext(IntegerLogHandler(this)),
            config.observeConfig()
                .doOnNext(ConfigUpdateLogger(this))
        )
            .doOnNext(ConfigStreamUpdater(this))
            .subscribe()
    }
}
