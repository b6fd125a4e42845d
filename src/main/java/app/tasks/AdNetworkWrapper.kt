package app.tasks

import ads.auction.AdNetworkConfig
import io.reactivex.subjects.CompletableSubject

interface AdNetworkWrapper<Config : AdNetworkConfig> {

    /**
     * In AdNetworkBase, this completes when initialization succeeds and errors when it fails.
     */
    val stream: CompletableSubject

    var config: Config

    val isInitialized: Boolean

    /** [stream], under the name that the MAX banner loader waits on. */
    val initCompletable: CompletableSubject
        get() = stream
}
